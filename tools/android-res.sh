#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks every AAR dependency into target/aar/<repository layout>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/aar-classes (compile/runtime AARs) or
#     target/aar-test-classes (test-only AARs), and copies those into target/classes resp.
#     target/test-classes, which Maven puts on javac's, surefire's and exec:java's class path.
#     (kotlinc gets target/aar-classes explicitly: it must not find library classes in its own
#     output directory, which it treats as part of the module being compiled.)
#  3. runs aapt (v1, Debian package "aapt") over the app's res/ plus every AAR's res/, writing
#       target/generated-sources/r/**/R.java   R for the app package and for every library package
#       target/app-resources.apk               binary resources for Robolectric (android_resource_apk)
#
# Inputs written earlier by dependency:build-classpath (':'-separated .aar paths, Maven classpath order):
#   target/aar-main.classpath   AARs in compile/runtime scope
#   target/aar-test.classpath   AARs only in test scope (e.g. androidx.test:monitor from Robolectric)
#
# Needs: bash, unzip, aapt, android-framework-res  (apt-get install -y unzip aapt android-framework-res)
#   com.android.support AARs (ARouter calls support-compat's ActivityCompat): classes only, no resources.
#   R is also written for the app's own extra packages (7th argument, ':'-separated).
# Usage: android-res.sh <app-package> <AndroidManifest.xml> <app res dir> <framework-res.apk> <local repo> <build dir> <own extra packages>
set -euo pipefail

pkg=$1 manifest=$2 appres=$3 framework=$4 repo=$5 build=$6 ownextra=$7

for tool in unzip aapt; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y unzip aapt android-framework-res" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

gen=$build/generated-sources/r
apk=$build/app-resources.apk
rm -rf "$gen" "$apk" "$build/aar" "$build/aar-classes" "$build/aar-test-classes"
mkdir -p "$gen" "$build/aar-classes" "$build/aar-test-classes" "$build/classes" "$build/test-classes"

res_args=(-S "$appres")      # aapt: the first -S wins on duplicates, so the app goes first
packages=()

# AARs are built for aapt2; rewrite the little aapt2-only syntax that aapt (v1) rejects.
fix_for_aapt1() {
  find "$1" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    {} +
  # aapt2 accepts @id/x before any @+id/x; aapt (v1) does not: declare every id the library's R.txt lists
  # (ids the library's values already declare are left out)
  if [ -s "$1/../R.txt" ]; then
    mkdir -p "$1/values"
    local declared
    declared=$(cat "$1"/values*/*.xml 2>/dev/null | grep -oE 'type="id" name="[^"]*"|name="[^"]*" type="id"' | sed -E 's/.*name="([^"]*)".*/\1/' | sort -u || true)
    { echo '<resources>'
      sed -n 's/^int id \([A-Za-z0-9_]*\) .*/\1/p' "$1/../R.txt" | sort -u | comm -23 - <(echo "$declared") |
        sed 's/.*/  <item type="id" name="&"\/>/'
      echo "</resources>"; } > "$1/values/aapt1-ids.xml"
  fi
}

unpack() {  # unpack <classpath file> <classes dir> <collect resources: yes|no>
  local aars aar rel dir
  IFS=: read -r -a aars < "$1" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$repo"/}
    dir=$build/aar/${rel%.aar}
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$3" = yes ] && [[ "$rel" != com/android/support/* ]]; then
      if [ -d "$dir/res" ]; then
        fix_for_aapt1 "$dir/res"
        res_args+=(-S "$dir/res")
      fi
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
      fi
    fi
  done
  return 0
}
unpack "$build/aar-main.classpath" "$build/aar-classes" yes
unpack "$build/aar-test.classpath" "$build/aar-test-classes" no
cp -R "$build/aar-classes/." "$build/classes/"
cp -R "$build/aar-test-classes/." "$build/test-classes/"

extra=$(printf '%s\n' "${packages[@]}" ${ownextra//:/ } | grep -v -x -F "$pkg" | sort -u | paste -sd: -)

cmd=(aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$manifest" \
  "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk")
printf '%q ' "${cmd[@]}" > "$build/aapt-command.txt"
"${cmd[@]}"
