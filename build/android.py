#!/usr/bin/env python3
"""Android build steps that Maven lacks: unpacks the AARs that target/aars.txt lists (each one's libs/*.jar folded
into its classes.jar), rewrites their resources where Debian's aapt (v1, API 29) can't read them, makes R.java and
target/resources.ap_ from the app's and the libraries' resources, writes an R class for each library package, and
tells Robolectric where the resources are (com/android/tools/test_config.properties)."""
import os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PKG = 'com.video.free.videodownloader'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    done = os.path.join(out, '.done')
    if not os.path.exists(done):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jar = os.path.join(out, 'classes.jar')
        libs = os.path.join(out, 'libs')
        names = set()
        merged = jar + '.tmp'
        with zipfile.ZipFile(merged, 'w', zipfile.ZIP_DEFLATED) as w:
            for src in [jar] + ([os.path.join(libs, f) for f in sorted(os.listdir(libs)) if f.endswith('.jar')]
                                if os.path.isdir(libs) else []):
                if not os.path.exists(src):
                    continue
                with zipfile.ZipFile(src) as r:
                    for info in r.infolist():
                        if info.filename not in names:
                            names.add(info.filename)
                            w.writestr(info, r.read(info))
        os.replace(merged, jar)
        open(done, 'w').close()
    return out


def api_level(folder):
    m = re.search(r'-v(\d+)', folder)
    return int(m.group(1)) if m else 0


def rewrite_library_res(src, dst):
    """Copies a library's res folder with the changes aapt v1 needs."""
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        if api_level(folder) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[A-Za-z]+)"\s*/>', r'<attr name="\1"/>', text)
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
                text = re.sub(r'\s*<public [^>]*/>', '', text)
            else:
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                text = text.replace('"@id/', '"@+id/')
            open(d, 'w', encoding='utf-8').write(text)
    return dst


def inline_macros(dirs):
    """Material's <macro name="m">value</macro> is new to aapt: each @macro/m use gets its value."""
    macros = {}
    for d in dirs:
        for folder in os.listdir(d):
            if folder.startswith('values'):
                for name in os.listdir(os.path.join(d, folder)):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>',
                                         open(os.path.join(d, folder, name), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for d in dirs:
        for folder in os.listdir(d):
            for name in os.listdir(os.path.join(d, folder)):
                p = os.path.join(d, folder, name)
                if not name.endswith('.xml'):
                    continue
                text = open(p, encoding='utf-8').read()
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                for _ in range(3):
                    new = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)


def app_res():
    """The app's res, with res/navigation moved to res/xml (aapt v1 knows no navigation folder)."""
    src, dst = os.path.join(root, 'src/main/res'), os.path.join(target, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    graphs = []
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)):
            out = 'xml' if folder == 'navigation' else folder
            os.makedirs(os.path.join(dst, out), exist_ok=True)
            s, d = os.path.join(src, folder, name), os.path.join(dst, out, name)
            if name.endswith('.xml'):
                open(d, 'w', encoding='utf-8').write(
                    open(s, encoding='utf-8').read().replace('@navigation/', '@xml/'))
            else:
                shutil.copy(s, d)
            if folder == 'navigation':
                graphs.append(name[:-4])
    return dst, graphs


aars = [l.strip() for l in open(os.path.join(target, 'aars.txt')) if l.strip()]
res_dirs, packages = [], []
for aar in aars:
    out = unpack(aar)
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(rewrite_library_res(res, os.path.join(target, 'aar-res', os.path.basename(out))))
inline_macros(res_dirs)
app, graphs = app_res()

gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', app]
for d in res_dirs:
    cmd += ['-S', d]
cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.exit('aapt failed:\n' + r.stderr[-6000:])

path = os.path.join(gen, *APP_PKG.split('.'), 'R.java')
text = open(path, encoding='utf-8').read().replace('public static final class', 'public static class')
if graphs:
    xml = text[text.index('public static class xml {'):]
    fields = ''.join(f'        public static final int {g}={re.search(rf"int {g}=(0x[0-9a-f]+);", xml).group(1)};\n'
                     for g in graphs)
    text = text.rstrip()[:-1] + f'    public static class navigation {{\n{fields}    }}\n}}\n'
open(path, 'w', encoding='utf-8').write(text)
kinds = re.findall(r'public static class (\w+) \{', text)
for pkg in sorted(set(packages) - {APP_PKG}):
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    body = ''.join(f'    public static class {k} extends {APP_PKG}.R.{k} {{}}\n' for k in kinds)
    open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')

cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
open(os.path.join(cfg, 'test_config.properties'), 'w').write(
    'android_resource_apk=' + os.path.join(target, 'resources.ap_') + '\n')
