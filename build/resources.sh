#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt for the app's R, an R
# for each library package and target/resources.ap_, the resource package Robolectric loads.
set -euo pipefail
T=target; A=$T/aar; GEN=$T/generated-sources/r
rm -rf "$A" "$GEN"; mkdir -p "$A" "$GEN" "$T/classes"
res=(); pkgs=()
for f in "$T"/aars/*.aar; do
  d=$A/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkgs+=("$(grep -oP 'package="\K[^"]+' "$d/AndroidManifest.xml")")
  [ -d "$d/res" ] || continue
  # aapt v1 takes neither <id name=".."/> nor a format on android: attrs, nor @id/x before @+id/x.
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g' {} +
  ids=$(grep -rhoP '"@id/\K\w+' "$d"/res/layout* 2>/dev/null | sort -u || true)
  if [ -n "$ids" ]; then
    mkdir -p "$d/res/values"
    { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$d/res/values/aapt_ids.xml"
  fi
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -J "$GEN" -F "$T/resources.ap_"
# Each library's R extends the app's, whose inner classes are made open for it.
APP_R=$GEN/com/raldavik/admin/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
classes=$(grep -oP 'public static class \K\w+' "$APP_R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static class $c extends com.raldavik.admin.R.$c {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
