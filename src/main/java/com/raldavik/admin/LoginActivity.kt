/*
 * Shows a login form with a remotely loaded logo and, when both fields are filled, sends the
 * credentials through RetrofitClient asynchronously. The callback routes by role: "producer" opens
 * ProducerDashboardActivity, and any other role opens DashboardActivity with the role attached.
 * Both screens receive the user id, and this screen then finishes.
 */
package com.raldavik.admin

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.raldavik.admin.databinding.ActivityLoginBinding
import com.raldavik.admin.network.LoginRequest
import com.raldavik.admin.network.LoginResponse
import com.raldavik.admin.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; the click listener and the Retrofit
     * callbacks both read it later.
     */
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // URL Completa da Logo
        val logoUrl = "https://eventhost.example/assets/img/logo.jpg"
        
        // Garante que a logo carregue com as configurações corretas (Placeholder/Erro)
        Glide.with(this)
            .load(logoUrl)
            .placeholder(android.R.drawable.ic_menu_gallery) // Ícone padrão enquanto carrega
            .error(android.R.drawable.ic_dialog_alert)       // Ícone de erro se falhar
            .into(binding.ivLogo)

        binding.btnLogin.setOnClickListener {
            val email = binding.etEmail.text.toString()
            val password = binding.etPassword.text.toString()

            // Only emptiness is checked, so whitespace-only input such as " " passes and is sent
            // to the server.
            if (email.isNotEmpty() && password.isNotEmpty()) {
                performLogin(email, password)
            } else {
                Toast.makeText(this, "Preencha todos os campos", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun performLogin(email: String, pass: String) {
        RetrofitClient.instance.login(LoginRequest(email, pass)).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // Both HTTP 2xx and a body flag of true are required; a null body makes the safe
                // call yield null, which is not equal to true, so it falls to the failure toast.
                if (response.isSuccessful && response.body()?.success == true) {
                    val user = response.body()?.user
                    // When the body reports success but carries no user, nothing happens: no
                    // navigation and no toast.
                    if (user != null) {
                        // Roteamento baseado no papel (Role)
                        val intent = if (user.role == "producer") {
                            Intent(this@LoginActivity, ProducerDashboardActivity::class.java)
                        } else {
                            Intent(this@LoginActivity, DashboardActivity::class.java).apply {
                                putExtra("USER_ROLE", user.role)
                            }
                        }
                        
                        // Added to either intent; ProducerDashboardActivity reads it with a
                        // default of 0.
                        intent.putExtra("USER_ID", user.id)
                        startActivity(intent)
                        // Removes the login screen from the back stack, so Back from the dashboard
                        // does not return here.
                        finish()
                    }
                } else {
                    Toast.makeText(this@LoginActivity, "Login falhou", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // t.message may be null, in which case the string template renders the word null.
                Toast.makeText(this@LoginActivity, "Erro de conexão: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
