#!/usr/bin/env bash
# Runs in generate-sources (called by maven-antrun-plugin from the project dir).
#  1. unpacks every AAR that Maven resolved (all scopes; list from dependency:build-classpath),
#  2. makes target/classes afresh from the classes of the AARs (classes.jar + libs/*.jar),
#  3. compiles src/main/res + the AARs' res with Debian's aapt (v1) against the API 29 framework-res.apk:
#     R.java for the app package and for every AAR package (--extra-packages) and a resources APK,
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -e
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# aapt v1 (API 29 framework, pre-aapt2 syntax) cannot read some things newer AARs carry:
fix_res() {
  local r=$1 f
  # attributes the API 29 framework lacks (android:lStar, API 31): a local attr whose R field keeps the
  # name the library's code reads (ColorStateListItem_android_lStar); usages move to app:lStar
  grep -rlZ 'android:lStar' "$r" | xargs -0r sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar"\/>/g; s/android:lStar=/app:lStar=/g'
  # aapt2 short forms: <id name=x/> -> <item type="id" name=x/>; android: attrs re-declared with a format
  grep -rlZ -e '<id name=' -e '<attr format="[^"]*" name="android:' "$r" | xargs -0r sed -i -E \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g'
  # aapt2 accepts @id/x before the @+id/x that creates it; aapt v1 does not
  grep -rlZ '"@id/' "$r" --include=*.xml --exclude-dir='values*' | xargs -0r sed -i 's/"@id\//"@+id\//g'
  # aapt2 takes a fraction in <dimen>; aapt v1 wants it spelled as an item with format fraction
  grep -rlZ -E '<dimen name="[^"]*">[-0-9.]+%</dimen>' "$r" | xargs -0r sed -i -E \
    's/<dimen name="([^"]*)">([-0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g'
  # aapt2 macros (material >= 1.8): expand @macro/x references, drop the definitions
  f=$(grep -rlZ '<macro ' "$r" | tr '\0' ' ')
  if [ -n "$f" ]; then
    sed -n -E 's/.*<macro name="([^"]+)">([^<]*)<\/macro>.*/s#@macro\/\1\\b#\2#g/p' $f | sed 's/&/\\&/g' > "$r/../macros.sed"
    for i in 1 2; do grep -rlZ '@macro/' "$r" | xargs -0r sed -i -f "$r/../macros.sed"; done
    sed -i '/<macro name=/d' $f
  fi
  # resources qualified for API 30+ go (the framework-res.apk aapt links against is API 29)
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
}
mkdir -p $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
# (1) unpack each AAR that Maven resolved (target/aars.txt, by dependency:build-classpath) once per version
tr ':' '\n' < $T/aars.txt | grep . > $T/aars.lst
while read -r aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d/classes"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$d/classes" && jar xf "$OLDPWD/$j"); fi
    done
    rm -f "$d/classes/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ]; then fix_res "$d/res"; fi
    touch "$d/.done"
  fi
done < $T/aars.lst
for d in $T/aar-x/*/; do   # an AAR no longer in the build leaves
  grep -q "/$(basename "$d").aar\$" $T/aars.lst || rm -rf "$d"
done
# (2) target/classes starts as the AARs' classes, afresh each build, so that the classes of a source file
#     taken out of the build (not-compiling.txt) don't linger there and hide its absence
rm -rf $T/classes; mkdir -p $T/classes
for d in $T/aar-x/*/; do cp -a "$d/classes/." $T/classes/; done
# (3): resources
RES=(-S src/main/res); EXTRA=()
for d in $T/aar-x/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  # every AAR whose R.txt is not empty needs its own R class (its code reads R fields by name)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && EXTRA+=("$p")
  fi
done
mkdir -p $T/generated-res/values
printf '<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n' > $T/generated-res/values/compat-attrs.xml
RES+=(-S $T/generated-res)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${EXTRA[*]}")" \
  -F $T/resources.ap_ > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
# (4): Robolectric's test configuration (binary resources mode)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS
