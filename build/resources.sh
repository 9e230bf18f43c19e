#!/usr/bin/env bash
# Build step run by Maven at generate-sources: puts the classes of every AAR on the class path,
# makes R (and the R2 copies ButterKnife's bindings read) with aapt, and the binary resource
# package that Robolectric loads.
set -euo pipefail
target=$1
framework_res=$2
base=$(cd "$(dirname "$0")/.." && pwd)
exploded=$target/aar-exploded
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$exploded"

res=(-S "$base/src/main/res")
packages=(com.valvatra.baselibrary com.valvatra.lib_main com.valvatra.lib_log com.valvatra.lib_menu com.valvatra.lib_monitor)
for aar in "$target"/aar/*.aar; do
  dir=$exploded/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework_res" -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

for pkg in com/valvatra/baselibrary com/valvatra/lib_main com/valvatra/lib_log com/valvatra/lib_menu com/valvatra/lib_monitor; do
  sed 's/public final class R {/public final class R2 {/' "$gen/$pkg/R.java" > "$gen/$pkg/R2.java"
done

echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
