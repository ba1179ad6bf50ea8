#!/bin/bash
# Unpacks the AAR dependencies, makes their resources readable by aapt1 and links them with the
# app's resources: R.java for the app and each library package, and target/android/resources.ap_.
set -euo pipefail
base=$1; pkg=$2
t=$base/target
rm -rf "$t/aar" "$t/android" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/android/gen-res/values" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

unpack() { # $1 = list file, $2 = class output dir, $3 = list of AARs to skip
  { tr ':' '\n' < "$1"; echo; } | while read -r f; do
    [ -n "$f" ] || continue
    grep -qxF "$f" "$3" 2>/dev/null && continue
    v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
    g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")
    d=$t/aar/${g}_${a}-${v}
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    echo "$d" >> "$4"
  done
}
: > "$t/android/main-aars.txt"; : > "$t/android/test-aars.txt"
unpack "$t/aar-main.txt" "$t/classes" /dev/null "$t/android/main-aars.txt"
tr ':' '\n' < "$t/aar-main.txt" > "$t/android/main-list.txt"
unpack "$t/aar-test.txt" "$t/test-classes" "$t/android/main-list.txt" "$t/android/test-aars.txt"

java "$base/src/build/FixRes.java" "$base/src/main/res" "$t/android/gen-res/values/gen_ids.xml" $(cat "$t/android/main-aars.txt")

args=(); extra=()
while read -r d; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done < "$t/android/main-aars.txt"
ep=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -S "$t/android/gen-res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$ep" -F "$t/android/resources.ap_"
