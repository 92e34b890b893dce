#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $B/aars, puts their classes on the class path ($B/classes),
# and links the app's resources with theirs by Debian's aapt, writing R for every package that
# the code and the AARs read, and the resource table that Robolectric loads.
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
for f in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  # aapt 10 reads neither the newer <id name=".."/> form, a format given to a framework attribute,
  # nor an @id that no file has declared yet
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -x 'META-INF/*' -d "$B/classes" || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }  # an empty jar
  done
  touch "$d/.done"
done
# kotlinc finds an AAR's top-level Kotlin functions (core-ktx's View.isVisible...) only through the
# jar's META-INF/*.kotlin_module, which the unpacking above leaves out; done on every run, so build
# dirs unpacked before keep up
for j in "$B"/aar/*/classes.jar; do
  unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$B/classes" 2>/dev/null || true
done
# R packages: every AAR's package, and the app's module packages that the code imports R from
pkgs="com.jalnorex.common com.jalnorex.main com.jalnorex.live com.jalnorex.video com.faceunity.nama io.rong.imkit com.tencent.qcloud.tim.demo com.tencent.qcloud.tim.uikit"
res=()
for d in "$B"/aar/*/; do
  case "$(basename "$d")" in support-*|*-28.0.0|runtime-1.1.1|livedata*-1.1.1|viewmodel-1.1.1) continue;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != androidx.savedstate.ktx ] && pkgs="$pkgs $p"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
stamp="$B/resources.ap_"
if [ ! -e "$stamp" ] || [ -n "$(find "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" ${assets[1]:-} -newer "$stamp" 2>/dev/null | head -1)" ]; then
  rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$B/generated-sources/r" -F "$B/resources.ap_" \
    --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | grep -vx com.jalnorex.phonelive | paste -sd:)"
fi
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.jalnorex.phonelive
PROPS
# ARouter reads its route table out of an APK's dex files, and a JVM run has none: list the path
# and class of every @Route class in the build, for AppContext to register
mkdir -p "$B/classes/arouter"
{ grep -rEo --include=*.java --include=*.kt '@Route\(path *= *"[^"]+"' "$B/staged" || true; } \
  | sed -E "s#^$B/staged/(src/main/java|stubs)/(.*)\.(java|kt):@Route\(path *= *\"([^\"]+)\"#\4 \2#" \
  | awk '{ gsub("/", ".", $2); print $1, $2 }' | sort > "$B/classes/arouter/routes.txt"
