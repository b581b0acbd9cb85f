#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to <target>/aar-files.

Each AAR's classes.jar and libs/*.jar go into <target>/classes (this module's jar); its res/ is
rewritten into <target>/aars/<name>/res so that Debian's aapt (platform 29) links it; the
packages of the AARs that have resources are listed in <target>/aars/packages.txt and their res
folders, as aapt's -S options in the order it wants, in <target>/aars/res-args.txt.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# aapt takes the first -S as the one that overrides; these come first, the rest follow by name.
FIRST = ['material', 'preference', 'appcompat']


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def api_level(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def macros(res):
    found = {}
    for root, _, names in os.walk(res):
        for n in names:
            if n.endswith('.xml'):
                text = open(os.path.join(root, n), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    found[name] = value.strip()
    return found


def fix_values(text, known):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr name="android:(\w+)"\s*/>',
                      lambda a: a.group(0) if a.group(1) in known else
                      '<attr name="android_%s" format="reference|float|integer|string|color|dimension|boolean"/>'
                      % a.group(1), m.group(2))
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_xml(text, known):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def fix_res(src, dst, known):
    defined = macros(src)
    for folder in sorted(os.listdir(src)):
        if api_level(folder) > 29:
            continue
        for n in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, n), os.path.join(dst, folder, n)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not n.endswith('.xml'):
                shutil.copy(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'@macro/(\w+)', lambda m: defined[m.group(1)], text)
            text = fix_values(text, known) if folder.startswith('values') else fix_xml(text, known)
            open(d, 'w', encoding='utf-8').write(text)


def main(target):
    known = framework_attrs()
    classes, out = os.path.join(target, 'classes'), os.path.join(target, 'aars')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(os.listdir(os.path.join(target, 'aar-files'))):
        name = aar[:-4]
        unpacked = os.path.join(out, name, 'aar')
        with zipfile.ZipFile(os.path.join(target, 'aar-files', aar)) as z:
            z.extractall(unpacked)
        for root, _, names in os.walk(unpacked):
            for n in names:
                if n.endswith('.jar'):
                    with zipfile.ZipFile(os.path.join(root, n)) as jar:
                        for entry in jar.namelist():
                            if not entry.startswith('META-INF/') or entry.startswith('META-INF/services/') \
                                    or entry.endswith('.kotlin_module'):
                                jar.extract(entry, classes)
        rtxt = os.path.join(unpacked, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(unpacked, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(os.path.join(unpacked, 'res')):
            fix_res(os.path.join(unpacked, 'res'), os.path.join(out, name, 'res'), known)
            if os.path.isdir(os.path.join(out, name, 'res')):
                res_dirs.append(name)
    res_dirs.sort(key=lambda n: (FIRST.index(n) if n in FIRST else len(FIRST), n))
    with open(os.path.join(out, 'packages.txt'), 'w') as f:
        f.write(':'.join(packages))
    with open(os.path.join(out, 'res-args.txt'), 'w') as f:
        f.write(' '.join('-S ' + os.path.join(out, n, 'res') for n in res_dirs))


if __name__ == '__main__':
    main(sys.argv[1])
