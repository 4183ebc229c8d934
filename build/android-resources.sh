#!/usr/bin/env bash
# Android side of the Maven build: takes each AAR's classes into target/classes, runs Debian's aapt over
# the app's res and the libraries' res to make io.fubit.exchange.R (plus the R of each library package whose
# classes read their own R), compiles those R classes, and packs the resource apk that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/robolectric/com/android/tools"

for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aars/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$f" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$target/classes"
  done
  # Debian's aapt reads no <id name=".."/> tag: the same ids as <item type="id"/>
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' {} +
  touch "$dir/.done"
done

# AARs that only the tests use (Robolectric's androidx.test), beside the main classes
mkdir -p "$target/test-aar-classes"
for f in "$target"/test-aars/*.aar; do
  [ -f "$f" ] || continue
  unzip -p "$f" classes.jar > "$target/test-aar.jar" && unzip -qqo "$target/test-aar.jar" -d "$target/test-aar-classes"
done
rm -f "$target/test-aar.jar"

# Library packages whose classes read their own R. androidx.recyclerview and androidx.lifecycle.runtime keep
# the R classes that the sources hold.
res_args=()
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$pkg" in androidx.recyclerview|androidx.lifecycle.runtime) continue ;; esac
  if [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//./\/}/R\\$")" != 0 ]; then
    packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

gen=$target/generated-r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) -I "$framework" \
  --extra-packages "$extra" -J "$gen" --output-text-symbols "$gen" \
  -F "$target/resources.ap_"
find "$gen" -name R.java > "$gen/sources.txt"
javac -nowarn -d "$target/classes" @"$gen/sources.txt"

cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=io.fubit.exchange
PROPS
