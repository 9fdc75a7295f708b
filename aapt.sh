#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin has copied every AAR into target/aars/.
# 1) unzips each AAR into target/aar/<artifact>-<version>/ and its classes.jar (+ libs/*.jar) into target/classes,
#    so kotlinc, javac and surefire see the classes (Maven itself puts no AAR on a classpath);
# 2) runs Debian's aapt over the app's res plus every AAR's res, linking against the API 29 framework-res:
#    R.java for the app and for each AAR's package (same ids), and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/classes   # no stale AAR classes (stale target/aars/*.aar need mvn clean)
res=(); pkgs=(); mkdir -p $T/aar $T/classes
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era files that aapt v1 rejects: <id name=../>, a format on an android: attr, forward @id refs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    case "$d" in */appcompat-v7-*|*/support-*|*/animated-vector-drawable-*) ;;  # old support libs: classes only
      *) res+=(-S "$d/res");; esac
  elif [ ! -s "$d/R.txt" ]; then continue; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
find $T/generated-sources/r -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs'   # drop javadoc: 97 MB -> 21 MB of R.java
