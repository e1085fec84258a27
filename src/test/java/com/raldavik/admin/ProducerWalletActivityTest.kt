/*
 * Tests ProducerWalletActivity: the balance and history shown on opening, the PIX keys listed in
 * the withdraw sheet, the refusal to open that sheet at zero balance, and the withdraw form's
 * checks. open waits until the balance text is filled and returns the decor view, so each test
 * starts with the wallet loaded. openSheet clicks the withdraw button and waits for user 2's
 * single saved key.
 */
package com.raldavik.admin

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProducerWalletActivityTest : StandInTest() {
    private fun open(userId: Int): View {
        val intent = Intent().putExtra("USER_ID", userId)
        val root = Robolectric.buildActivity(ProducerWalletActivity::class.java, intent).setup().get().window.decorView
        waitUntil { root.text(R.id.tvWalletBalance).isNotEmpty() }
        return root
    }

    /** Opens the withdraw sheet and waits for its PIX key list. */
    private fun openSheet(wallet: View): View {
        wallet.findViewById<View>(R.id.btnRequestWithdraw).performClick()
        // The sheet's root is reached through etAmount because the dialog's views are not in the
        // activity's tree.
        val sheet = ShadowDialog.getLatestDialog().findViewById<View>(R.id.etAmount).rootView
        waitUntil { sheet.findViewById<RecyclerView>(R.id.rvPixKeys).childCount == 1 }
        return sheet
    }

    @Test
    fun showsBalanceAndWithdrawalHistory() {
        val wallet = open(2)
        assertEquals("R$ 377,00", wallet.text(R.id.tvWalletBalance))
        val rows = wallet.findViewById<RecyclerView>(R.id.rvHistory)
        waitUntil { rows.childCount == 2 }
        val rejected = rows.getChildAt(0)
        assertEquals("Saque PIX (cpf)", rejected.text(R.id.tvType))
        assertEquals("- R$ 50,00", rejected.text(R.id.tvAmount))
        assertEquals("Rejeitado", rejected.text(R.id.tvStatus))
        // 0xFFF44336 does not fit in an Int, so Kotlin makes it a Long; toInt gives the signed Int
        // that currentTextColor returns.
        assertEquals(0xFFF44336.toInt(), rejected.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        assertEquals("Pago", rows.getChildAt(1).text(R.id.tvStatus))
        assertEquals(0xFF4CAF50.toInt(), rows.getChildAt(1).findViewById<TextView>(R.id.tvStatus).currentTextColor)
    }

    @Test
    fun pixKeysAreListedSavedAndDeleted() {
        val sheet = openSheet(open(2))
        val keys = sheet.findViewById<RecyclerView>(R.id.rvPixKeys)
        assertEquals("EMAIL", keys.getChildAt(0).text(R.id.tvKeyType))

        sheet.findViewById<View>(R.id.btnNewKey).performClick()
        val form = sheet.findViewById<View>(R.id.containerNewKey)
        assertEquals(View.VISIBLE, form.visibility)
        sheet.findViewById<View>(R.id.btnSaveKey).performClick()
        // An empty key is refused with a toast before any request.
        assertEquals("Digite a chave PIX", ShadowToast.getTextOfLatestToast())

        // Spinner position 2 is expected to be the PHONE type, as the saved row confirms.
        sheet.findViewById<Spinner>(R.id.spinnerPixType).setSelection(2)
        sheet.findViewById<EditText>(R.id.etPixKey).setText("11999990000")
        sheet.findViewById<View>(R.id.btnSaveKey).performClick()
        waitUntil { keys.childCount == 2 }
        assertEquals("PHONE", keys.getChildAt(1).text(R.id.tvKeyType))
        assertEquals("11999990000", keys.getChildAt(1).text(R.id.tvKeyValue))
        assertEquals(View.GONE, form.visibility)

        // Deleting the original key leaves the phone key at position 0; deleting that too empties
        // the list, which swaps the recycler for the empty-keys text.
        keys.getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { keys.childCount == 1 }
        assertEquals("PHONE", keys.getChildAt(0).text(R.id.tvKeyType))
        keys.getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        val empty = sheet.findViewById<View>(R.id.tvEmptyKeys)
        waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, keys.visibility)
    }

    @Test
    fun zeroBalanceOpensNoSheet() {
        val wallet = open(5)
        assertEquals("R$ 0,00", wallet.text(R.id.tvWalletBalance))
        wallet.findViewById<View>(R.id.btnRequestWithdraw).performClick()
        // At zero balance the sheet is never built, so no dialog was recorded at all.
        assertEquals("Saldo insuficiente.", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun withdrawRefusesBadInputThenRecordsAPendingWithdrawal() {
        val wallet = open(2)
        val sheet = openSheet(wallet)
        val confirm = sheet.findViewById<View>(R.id.btnConfirmWithdraw)
        val amount = sheet.findViewById<EditText>(R.id.etAmount)

        // Checks run in order: empty amount, then missing key, then amount against balance; 377.01
        // passes the first two but exceeds the R$ 377,00 balance.
        confirm.performClick()
        assertEquals("Digite o valor do saque", ShadowToast.getTextOfLatestToast())
        amount.setText("377.01")
        confirm.performClick()
        assertEquals("Selecione uma chave PIX", ShadowToast.getTextOfLatestToast())
        val keys = sheet.findViewById<RecyclerView>(R.id.rvPixKeys)
        keys.getChildAt(0).performClick()
        confirm.performClick()
        assertEquals("Valor inválido ou saldo insuficiente", ShadowToast.getTextOfLatestToast())
        // A refused request leaves the sheet open so the amount can be corrected.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // 77 is within the balance: R$ 377,00 minus R$ 77,00 leaves R$ 300,00.
        amount.setText("77")
        confirm.performClick()
        waitUntil { wallet.text(R.id.tvWalletBalance) == "R$ 300,00" }
        assertEquals("Saque solicitado com sucesso", ShadowToast.getTextOfLatestToast())
        val rows = wallet.findViewById<RecyclerView>(R.id.rvHistory)
        // The new request is listed first as Pendente, making three entries, and its type names
        // the email key that was selected.
        waitUntil { rows.adapter!!.itemCount == 3 && rows.getChildAt(0).text(R.id.tvStatus) == "Pendente" }
        assertEquals("- R$ 77,00", rows.getChildAt(0).text(R.id.tvAmount))
        assertEquals("Saque PIX (email)", rows.getChildAt(0).text(R.id.tvType))
    }
}
