#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin fetched into target/aar: their classes go to
# target/classes (androidx.test:monitor to target/test-libs), their resources are compiled with
# the app's by Debian's aapt into R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
framework_res=$1
target=target
rm -rf "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-libs" "$target/aar-res" "$target/generated-sources/r"
res_args=()
packages="com.alralin.nounsdk.noun_lite:com.bytedance.webx"
for file in "$target"/aar/*; do
  name=$(basename "$file")
  name=${name%.*}
  case "$file" in
    *monitor-*.aar)
      unzip -p "$file" classes.jar > "$target/test-libs/monitor.jar"
      continue ;;
    *.jar)
      unzip -qo "$file" -d "$target/classes"
      continue ;;
  esac
  dir="$target/aar-res/$name"
  unzip -qo "$file" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt takes the first file of a name across -S folders, so each AAR's values files get its name.
    for values in "$dir"/res/values*/*.xml; do
      [ -e "$values" ] && mv "$values" "$(dirname "$values")/$name-$(basename "$values")"
    done
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
