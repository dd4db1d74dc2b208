#!/bin/bash
# Unpacks the AAR dependencies, puts their classes beside the app's and makes R with Debian's aapt.
# The androidx AARs (brought by play-services 17) keep their classes but not their resources: their
# attributes clash with the support library's of the same names, and the app uses the support library.
set -e
A=target/aar
mkdir -p target/generated-sources/r target/classes
res=(-S src/main/res)
pk=()
for f in $A/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ] || [ ! -f target/classes/.aars ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
  fi
  case "$(basename "$d")" in androidx.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pk[*]}")" -F target/app.ap_
touch target/classes/.aars
mkdir -p target/classes/com/android/tools
cat > target/classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=br.com.jalrelix.pro
EOT
