#!/usr/bin/env bash
# The Android steps of the Maven build (run by maven-antrun-plugin in generate-sources, after
# maven-dependency-plugin has copied the AARs to target/aar-files):
#  1. unpacks each AAR into target/aar/<artifactId> and puts each AAR's classes (classes.jar,
#     libs/*.jar) into target/aar-classes and target/classes, where javac, kotlinc and the tests
#     see them;
#  2. links src/main/res with the AARs' res against Debian's framework-res.apk with aapt, into
#     R.java (target/generated-sources/r) and the resource package that Robolectric loads
#     (target/resources.ap_, named in src/test/resources/com/android/tools/test_config.properties);
#  3. copies src/main/java, less the files that stay-out.txt names, to target/staged-java: the
#     sources that the build compiles.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/aar"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
done
for d in "$T"/aar/*/; do
  [ -f "$d/.unpacked" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes" -x 'META-INF/*' 'module-info.class' '*/module-info.class'
  done
  touch "$d/.unpacked"
done
[ -d "$T/aar-classes" ] && cp -ru "$T/aar-classes/." "$T/classes/"

# Some AARs write ids as <id name="x"/>, which aapt rejects: link a copy of their res.
# places' res (its autocomplete widgets, which the app does not show) uses <font> items that
# this aapt cannot read: it is left out of the link.
NO_RES=" places "
rm -rf "$T/aar-res"
mkdir -p "$T/aar-res" "$T/generated-sources/r"
res_args=()
libraries=()
for d in "$T"/aar/*/; do
  name=$(basename "$d")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    libraries+=("$pkg=$d/R.txt")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ "$NO_RES" != *" $name "* ]]; then
    cp -r "$d/res" "$T/aar-res/$name"
    { grep -rlZ '<id name=' "$T/aar-res/$name" || true; } | xargs -0 -r sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g'
    res_args+=(-S "$T/aar-res/$name")
  fi
done
rm -rf "$T/generated-sources/r" "$T/r-txt"
mkdir -p "$T/generated-sources/r" "$T/r-txt"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I "$FRAMEWORK" --output-text-symbols "$T/r-txt" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
python3 build/library_r.py "$T/r-txt/R.txt" "$T/generated-sources/r" "${libraries[@]}"

rm -rf "$T/staged-java"
mkdir -p "$T/staged-java"
(cd src/main/java && find . -type f -printf '%P\n' | sort | comm -23 - <(grep -v '^#' ../../../stay-out.txt | sort) \
  | tr '\n' '\0' | xargs -0 cp --parents -t "../../../$T/staged-java")
