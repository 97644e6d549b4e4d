# Rewrites the unpacked AARs' res (argv[1]/*/res) so that aapt v1 with framework-res 29 accepts them.
import re, sys, shutil, pathlib
root = pathlib.Path(sys.argv[1])
macros = {}
for f in root.glob('*/res/values*/*.xml'):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()))
for d in list(root.glob('*/res/*')):  # -v31+ use API 31+ framework resources
    if re.search(r'-v(3[1-9]|[4-9][0-9])\b', d.name): shutil.rmtree(d)
RULES = [  # (dirs, pattern, replacement)
    ('values*', r'\s*<macro name="[^"]+">[^<]*</macro>', ''),  # aapt2-only
    ('*', r'@macro/(\w+)', lambda m: macros[m.group(1)].strip()),
    ('values*', r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>'),  # aapt2-only
    ('values*', r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"'),
    ('layout*', r'"@id/', '"@+id/'),
    ('values*', r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>'),
    # keeps R.styleable.ColorStateListItem_android_lStar (read by androidx.core) as a local attr
    ('values*', r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>'),
]
for f in root.glob('*/res/*/*.xml'):
    t = o = f.read_text()
    for dirs, pat, rep in RULES:
        if f.parent.match(dirs): t = re.sub(pat, rep, t)
    if t != o: f.write_text(t)
