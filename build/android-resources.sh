#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs listed in target/aars.txt into target/classes,
# links their resources and the app's with Debian's aapt2 into target/resources.ap_ and R classes,
# and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=() n=0
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
  d=$t/aar/$((n++))
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then
    "$aapt2" compile --dir "$d/res" -o "$d/res.zip"
    res+=(-R "$d/res.zip")
  fi
done
rm -f "$t/classes/module-info.class"
"$aapt2" compile --dir src/main/res -o "$t/app-res.zip"
"$aapt2" link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml "${res[@]}" -R "$t/app-res.zip" --auto-add-overlay \
  --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
END
