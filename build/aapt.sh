#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ plus every unpacked AAR's and stand-in's res/.
# Writes R.java for the app package and for every library package, and a resources APK.
# usage: aapt.sh BASEDIR AARS_DIR GEN_DIR APK_OUT
set -euo pipefail
base=$1; aars=$2; gen=$3; apk=$4
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
args=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
pkgs=()
# the stand-ins in stubs/<library>/ are laid out like an unpacked AAR: AndroidManifest.xml (package) and res/
for d in "$aars"/*/ "$base"/stubs/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assets+=(-A "$d/assets"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${args[@]}" ${assets[@]+"${assets[@]}"} \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$apk"
