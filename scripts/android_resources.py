#!/usr/bin/env python3
"""The resource step of the Maven build (phase generate-sources), in place of the Android Gradle plugin.

- Puts the classes of the AAR libraries (copied to target/aars by maven-dependency-plugin) into target/classes,
  and androidx.test's into target/test-classes, since Maven puts no AAR on a class path.
- Copies each AAR's res with the rewrites that Debian's aapt (v1) needs, and compiles them with src/main/res into
  target/res.apk; the R classes of the libraries come from --extra-packages.
- The committed R.java stays the app's R: a public.xml generated from it pins every id that res/ defines.
- Writes com/android/tools/test_config.properties, through which Robolectric finds the APK and the manifest.

Usage: android_resources.py <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = os.path.abspath(sys.argv[1])
BASE = os.path.dirname(TARGET)
APP_PACKAGE = 'ir.eldeza.iranaservice.repairman'
APP_R = os.path.join(BASE, 'src/main/java', *APP_PACKAGE.split('.'), 'R.java')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# packages of the project's own code and stand-ins whose R classes the code reads
EXTRA_PACKAGES = ['com.ali.uneversaldatetools']

VALUE_TYPES = {'string', 'color', 'dimen', 'integer', 'bool', 'style', 'attr', 'drawable', 'fraction', 'plurals'}


def extract_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                    for entry in classes.namelist():
                        # the .kotlin_module files let kotlinc find top-level functions such as core-ktx's
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            classes.extract(entry, into)


def rewrite_values(text):
    """What aapt v1 rejects in a library's values and aapt2 takes."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)

    def dedupe(match):
        seen = set()

        def attr(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', attr, match.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dst):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, 'values*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = rewrite_values(text)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def defined_names(res_dirs):
    """(type, name as R.java spells it) of every resource that the res folders define, to the name res uses."""
    names = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for path in glob.glob(os.path.join(res, folder, '*')):
                with open(path, 'rb') as f:
                    data = f.read()
                if kind != 'values':
                    n = os.path.basename(path).split('.')[0]
                    names[(kind, n)] = n
                if not path.endswith('.xml'):
                    continue
                text = data.decode('utf-8', 'replace')
                names.update((('id', n), n) for n in re.findall(r'@\+id/(\w+)', text))
                # aapt v1 makes an id of each enum and flag name too
                names.update((('id', n), n) for n in re.findall(r'<(?:enum|flag)\s+name="(\w+)"', text))
                if kind != 'values':
                    continue
                for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    if not name:
                        continue
                    name = name.group(1)
                    if tag == 'item':
                        tag = re.search(r'\btype="(\w+)"', attrs)
                        tag = tag and tag.group(1)
                    elif tag.endswith('array'):
                        tag = 'array'
                    if tag and (tag in VALUE_TYPES or tag in ('id', 'array')):
                        names[(tag, name.replace('.', '_'))] = name
    return names


def public_xml(defined):
    """public.xml entries for the committed R.java's ids, for the names that res defines."""
    entries = []
    kind = None
    with open(APP_R, encoding='utf-8') as f:
        for line in f:
            m = re.search(r'public static final class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r'public static final int (\w+) = (\d+);', line)
            if m and kind != 'styleable' and (kind, m.group(1)) in defined:
                entries.append('  <public type="%s" name="%s" id="0x%08x"/>'
                               % (kind, defined[(kind, m.group(1))], int(m.group(2))))
    return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(entries)


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    lib_res_root = os.path.join(TARGET, 'aar-res')
    os.makedirs(lib_res_root, exist_ok=True)
    lib_res, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        test_only = name.startswith('androidx.test.')
        stamp = os.path.join(lib_res_root, name + '.done')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < max(os.path.getmtime(aar), os.path.getmtime(__file__)):
            extract_classes(aar, test_classes if test_only else classes)
            out = os.path.join(lib_res_root, name)
            with zipfile.ZipFile(aar) as z:
                unpacked = os.path.join(lib_res_root, name + '.unpacked')
                shutil.rmtree(unpacked, ignore_errors=True)
                z.extractall(unpacked, [n for n in z.namelist() if n.startswith('res/') or n == 'AndroidManifest.xml'])
            if os.path.isdir(os.path.join(unpacked, 'res')) and os.listdir(os.path.join(unpacked, 'res')):
                copy_res(os.path.join(unpacked, 'res'), os.path.join(out, 'res'))
            shutil.copy(os.path.join(unpacked, 'AndroidManifest.xml'), os.path.join(lib_res_root, name + '.xml'))
            shutil.rmtree(unpacked)
            open(stamp, 'w').close()
        if test_only:
            continue
        with open(os.path.join(lib_res_root, name + '.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(lib_res_root, name, 'res')
        if os.path.isdir(res):
            lib_res.append(res)

    app_res = os.path.join(TARGET, 'app-res')
    if os.path.isdir(app_res):
        shutil.rmtree(app_res)
    shutil.copytree(os.path.join(BASE, 'src/main/res'), app_res)
    all_res = [app_res] + lib_res
    defined = defined_names(all_res)
    # aapt v1 needs an id declared before a layout of a library refers to it
    ids = sorted(n for k, n in defined if k == 'id')
    with open(os.path.join(app_res, 'values', 'zz_declared_ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n'
                % '\n'.join('  <item type="id" name="%s"/>' % n for n in ids))
    with open(os.path.join(app_res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write(public_xml(defined))

    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'res.apk')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', apk,
               '--extra-packages', ':'.join(sorted(set(packages + EXTRA_PACKAGES)))]
    for res in all_res:
        command += ['-S', res]
    subprocess.run(command, check=True)
    # the committed R.java is the app's R
    os.remove(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'))

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, MANIFEST, APP_PACKAGE))


if __name__ == '__main__':
    main()
