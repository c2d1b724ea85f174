#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after copy-dependencies:
# unpacks each AAR's classes where javac and surefire see them, makes R and the resource apk
# with Debian's aapt, writes one R class per library from its R.txt, and the Robolectric config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aapt $t/aar-x

# unpack <aar> <classes dir> <folder>: the AAR into the folder, its jars into the classes dir.
unpack() {
    local aar=$1 out=$2 dir=$3/$(basename "$1" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]
        done
        touch "$dir/.done"
    fi
}
for aar in $t/aar/*.aar; do unpack "$aar" $t/classes $t/aar-x; done
for aar in $t/test-aar/*.aar; do unpack "$aar" $t/test-classes $t/test-aar; done

# App resources first, so they win; then each library's.
res=(-S src/main/res)
for dir in $t/aar-x/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I $fw \
    -J $t/generated-sources/r --output-text-symbols $t/aapt -F $t/aapt/resources.ap_

# One R per library package, holding the symbols of its R.txt with the merged ids.
python3 - "$t" <<'EOF'
import os, re, sys
t = sys.argv[1]
merged = {}
for line in open(os.path.join(t, 'aapt', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    merged[(typ, name)] = (kind, value)
app = open('src/main/AndroidManifest.xml').read()
app_pkg = re.search(r'package="([^"]+)"', app).group(1)
for lib in sorted(os.listdir(os.path.join(t, 'aar-x'))):
    d = os.path.join(t, 'aar-x', lib)
    rtxt, manifest = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if pkg == app_pkg:
        continue
    types = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            types.setdefault(parts[1], []).append(parts[2])
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        out.append('    public static final class %s {' % typ)
        for name in types[typ]:
            kind, value = merged[(typ, name)]
            out.append('        public static final %s %s = %s;' % (kind, name, value))
        out.append('    }')
    out.append('}')
    path = os.path.join(t, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write('\n'.join(out) + '\n')
EOF

root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/aapt/resources.ap_
android_custom_package=com.fenverex.apps.channel
EOF
