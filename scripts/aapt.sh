#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes where javac and the tests
# see them, and runs Debian's aapt: R for the app and every library package with resources, and
# the resource apk that Robolectric loads. Called by the pom at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes

for aar in $T/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # The test-only AARs (androidx.test) go to the test class path, the rest to the main one.
    dest=$T/classes
    [ -f "$T/aar/main/$name.aar" ] || dest=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ]; then
        # What Debian's older aapt can't read: <id name=..>, re-declared android: attrs with a
        # format, and forward "@id/" references.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        case $name in
            constraintlayout-*) sed -i -E 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g' "$dir"/res/values/values.xml ;;
            material-*) find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + ;;
        esac
    fi
done

res=() packages=()
for dir in $T/aars/*/; do
    name=$(basename "$dir")
    [ -f "$T/aar/main/$name.aar" ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    res+=(-S "$dir/res")
    # src/main/java/androidx/cardview/R.java holds androidx.cardview.R itself.
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
done

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanlevio.phone.cleaner.speed.booster
CONFIG
