#!/usr/bin/env bash
# Build step 1 (run by `mvn -Pandroid generate-resources`): unpacks the AARs that maven-dependency-plugin
# copied, merges their classes into one jar for the class path, and compiles the app's resources with
# Debian's aapt (against Debian's framework-res.apk) into R classes and the resource table Robolectric loads.
# `bash build/android-prepare.sh res` redoes the resources alone.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
mkdir -p "$out"
exec 9>"$out/.lock"; flock 9
if [ "${1:-}" != res ]; then rm -rf "$out/unpacked" "$out/merged"; fi
rm -rf "$out/r"
mkdir -p "$out/unpacked" "$out/merged" "$out/r" "$out/test-config/com/android/tools"
res_args=(); packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/unpacked/$name"
  if [ "${1:-}" != res ]; then
  unzip -q -o "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$out/merged" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]
  done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.viewpager's R is the first commit's own (src/main/java/androidx/viewpager/R.java)
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != androidx.viewpager ]; then packages+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ "${1:-}" != res ]; then
    # Debian's aapt (the first one) reads <item type="id"> where aapt2 also takes <id>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"/d' {} +
    # and knows the framework of API 29 only: qualifiers past it are left out
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done
if [ "${1:-}" != res ]; then rm -f "$out/aar-classes.jar"; (cd "$out/merged" && jar cf ../aar-classes.jar .); fi
extra=$(printf '%s\n' com.norreza.app com.norreza.app.map com.norreza.app.notifications com.norreza.app.sms "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out/r" -F "$out/resources.ap_"
# The first commit's com.norreza.app.app.R (the same ids: res/values/public.xml) and androidx.viewpager.R are built
# in place of aapt's copies; its empty com.norreza.app.R stays out for aapt's full one.
mkdir -p "$out/r/androidx/viewpager"
cp src/main/java/com/norreza/app/app/R.java "$out/r/com/norreza/app/app/R.java"
cp src/main/java/androidx/viewpager/R.java "$out/r/androidx/viewpager/R.java"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.norreza.app.app
PROPS
