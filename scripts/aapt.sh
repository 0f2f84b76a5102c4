#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go into
# target/classes, their resources and the app's are compiled by aapt into target/resources.ap_,
# with R.java for each library package. Skipped while nothing changed.
set -euo pipefail
cd "$(dirname "$0")/.."
aar=target/aar
out=target/generated-sources/r
stamp=target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml scripts/aapt.sh -newer "$stamp" | head -n 1)" ]; then
  exit 0
fi
mkdir -p target/classes "$out"
res=() packages=()
for f in "$aar"/*.aar; do
  dir=${f%.aar}
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case "$package" in
    androidx.recyclerview|androidx.swiperefreshlayout|androidx.lifecycle.runtime) ;;
    *) packages+=("$package") ;;
  esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
# aapt 1 reads neither macros, <id>, format on android: attrs, percent dimens nor forward @id refs.
python3 - "$aar" <<'PY'
import glob, re, sys
files = glob.glob(sys.argv[1] + '/*/res/**/*.xml', recursive=True)
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value
for f in files:
    s = t = open(f, encoding='utf-8').read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    s = s.replace('"@id/', '"@+id/')
    if s != t:
        open(f, 'w', encoding='utf-8').write(s)
PY
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$aar/android-14.jar" -J "$out" -F "$stamp.tmp" --extra-packages "$extra"
rm -f "$out/be/prilalio/vpnhotspot/R.java"
mv "$stamp.tmp" "$stamp"
