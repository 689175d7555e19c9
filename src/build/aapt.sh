#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, links the app's resources with those of each unpacked AAR in one aapt run: writes every R.java
# (the app's, the R packages the code imports, each AAR's own) and the resource package, then the
# test config through which Robolectric finds them. Maven calls it at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/../.."
aars=target/aar gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/test-classes/com/android/tools
res=() pkgs=(com.pangrowth.empay com.kwad.sdk com.qq.e)
for a in "$aars"/*.aar; do
  [ "${a%.aar}" -nt "$a" ] || { rm -rf "${a%.aar}" && python3 -m zipfile -e "$a" "${a%.aar}" && touch "${a%.aar}"; }
done
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ]; then
    # aapt 1 takes no <id name=".."/> in values files
    grep -rl '<id name=' "$d/res/values" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    res+=(-S "$d/res")
  fi
done
assets=src/main/assets
[ -d "$assets" ] || { assets=target/assets; mkdir -p "$assets"; }
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A "$assets" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$assets
android_custom_package=com.ralrarix.juduoduo
CONF
