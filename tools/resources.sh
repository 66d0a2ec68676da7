#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, compiles and links resources with Debian's
# aapt2 (R for the app and every library package), puts the AARs' classes into target/classes
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}   # the build directory
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/unpacked" "$t/flat" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
pkgs=()
libs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes" -x "META-INF/*" >/dev/null 2>&1
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x "META-INF/*" >/dev/null 2>&1; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/flat/lib-$name.zip"
    libs+=(-R "$t/flat/lib-$name.zip")
  fi
done
# The app's resources are the last overlay, so they win over the libraries' (as in Gradle's merge).
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R "$t/flat/app.zip" \
  --auto-add-overlay --java "$t/generated-sources/r" --extra-packages "$extra" \
  -A src/main/assets -o "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.kh.app.khmersongfree
PROPS
