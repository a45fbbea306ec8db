#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied every
# AAR to target/aars/ and kotlin-android-extensions to target/kae/. Usage: android-prep.sh BASEDIR TARGETDIR
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) go into target/classes for javac, kotlinc, surefire
#  2. aapt2 (Debian package aapt): compiles app res + every AAR's res, links them into target/resources.ap_
#     and writes R.java for the app and for every AAR package, all with the same ids
#  3. writes com/android/tools/test_config.properties: Robolectric then loads that apk + manifest
#  4. relocates kotlin-android-extensions (built for kotlin-compiler-embeddable) for kotlin-maven-plugin
set -euo pipefail
base=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f "$framework" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

gen=$out/generated-sources/r flat=$out/aapt2
rm -rf "$gen" "$flat"; mkdir -p "$gen" "$flat" "$out/classes" "$out/test-classes/com/android/tools"
overlays=() pkgs=()
for aar in "$out"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$(basename "$d").zip"
    overlays+=(-R "$flat/$(basename "$d").zip")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"

# later -R overlays win: libraries first, the app last
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  --auto-add-overlay "${overlays[@]}" -R "$flat/app.zip" \
  --java "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
PROPS

java "$base/tools/Relocate.java" "$out"/kae/kotlin-android-extensions-*.jar "$out/kae/android-extensions-unshaded.jar"
