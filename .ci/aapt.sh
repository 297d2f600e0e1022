#!/usr/bin/env bash
# Unpacks the aars that Maven copied (target/aar, target/aar-test), puts their classes on the class path
# (target/classes, target/test-classes) and runs Debian's aapt once to make R and target/resources.ap_.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=() pkgs=()
for kind in aar aar-test; do
  [ -d $t/$kind ] || continue
  dest=$t/classes; [ $kind = aar-test ] && dest=$t/test-classes
  for aar in $t/$kind/*.aar; do
    [ $kind = aar-test ] && [ -f $t/aar/$(basename "$aar") ] && continue
    x=$t/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$x" ]; then mkdir -p "$x"; unzip -qo "$aar" -d "$x"; fi
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $dest -x 'META-INF/*' 2>/dev/null || true
    [ $kind = aar ] || continue
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -A $t/assets -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_
