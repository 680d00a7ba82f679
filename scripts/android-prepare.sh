#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class path,
# links the app's resources with Debian's aapt into R and the resource package Robolectric reads,
# and writes one small R per library package with the app's resource values.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/aar-r $T/android $T/res-host $T/generated-sources/aapt
mkdir -p $T/aar $T/android $T/generated-sources/aapt $T/classes $T/test-classes
res_args=()
unpack() { # $1 aar file, $2 classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  # The Support Library AARs (under SwipeLayout) carry androidx core's resources under the same
  # names in older formats: their classes are used, their resources are androidx's.
  case "$name" in support-compat-*|customview-*) return 0 ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  return 0
}
tr ':' '\n' < $T/aars.txt | grep -v '^$' > $T/aars.list || true
while read -r a; do unpack "$a" $T/classes; done < $T/aars.list
if [ -f $T/aars-test.txt ]; then
  tr ':' '\n' < $T/aars-test.txt | grep -v '^$' | grep -vxFf $T/aars.list | while read -r a; do unpack "$a" $T/test-classes; done
fi
mkdir -p src/main/assets
# The API host settings (url_main_host, the Kotlin generation's base and web URLs, and the social networks' stand-ins) follow the stand-in server's port when it is not the default.
if [ -n "${API_PORT:-}" ] && [ "$API_PORT" != 18080 ]; then
  mkdir -p $T/res-host/values
  sed -n 's#\(<string name="\(url_main_host\|kotlin_base_url\|kotlin_web_url\|naver_openapi_url\|naver_login_url\|twitter_api_url\|kakao_api_url\)"[^>]*>http://localhost:\)[0-9]*#\1'"$API_PORT"'#p' src/main/res/values/*.xml \
    | sed '1i <resources>' | sed '$a </resources>' > $T/res-host/values/strings.xml
  set -- -S $T/res-host
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "$@" -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/aapt --output-text-symbols $T/android \
  -F $T/android/resources.apk
# One R per library package: that library's symbols with the values aapt gave the app.
mkdir -p $T/aar-r
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.lorvolia.m.app ] && cat "$d/R.txt" >> "$T/aar-r/$pkg" || true
done
for f in $T/aar-r/*; do
  pkg=$(basename "$f")
  out=$T/generated-sources/aapt/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  sort -u "$f" -o "$f"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if (key in line) want[$2] = want[$2] "\n" key }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in want) {
        printf "  public static final class %s {\n", t
        n = split(want[t], keys, "\n")
        for (i = 2; i <= n; i++) {
          split(line[keys[i]], f, " ")
          v = line[keys[i]]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
          if (f[1] == "int[]") printf "    public static final int[] %s = %s;\n", f[3], v
          else printf "    public static final int %s = %s;\n", f[3], v
        }
        printf "  }\n"
      }
      printf "}\n"
    }' $T/android/R.txt "$f" > "$out"
done
