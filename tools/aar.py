#!/usr/bin/env python3
# Android libraries come as AARs, which Maven leaves off the class path.
#   aar.py extract DEPS(path-separated) AAR_DIR CLASSES_DIR : unpack each AAR's classes (and libs/*.jar)
#                  into CLASSES_DIR, its res/ and manifest into AAR_DIR/<name>/
#   aar.py aapt AAR_DIR GEN_DIR FRAMEWORK_APK APK : package src/main/res + assets + the AARs' res with aapt,
#                  and put the R classes of the AARs' packages into GEN_DIR/r
import os, re, shutil, subprocess, sys, zipfile

def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith('/') or n.startswith('META-INF/'): continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f: f.write(jar.read(n))

def extract(deps, aar_dir, classes):
    shutil.rmtree(aar_dir, ignore_errors=True)
    os.makedirs(aar_dir)
    for d in deps.split(os.pathsep):
        if not d.endswith('.aar'): continue
        name = os.path.basename(d)[:-4]
        with zipfile.ZipFile(d) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar(z.read(n), classes)
                elif (n.startswith('res/') and not n.endswith('/')) or n == 'AndroidManifest.xml':
                    z.extract(n, os.path.join(aar_dir, name))

def aapt(aar_dir, gen, fw, apk):
    res, pkgs = [], []
    for name in sorted(os.listdir(aar_dir)):
        m = re.search(r'package="([^"]+)"', open(os.path.join(aar_dir, name, 'AndroidManifest.xml')).read())
        if os.path.isdir(os.path.join(aar_dir, name, 'res')):
            res += ['-S', os.path.join(aar_dir, name, 'res')]
        pkgs.append(m.group(1))  # as in an Android build, every library package gets its R
    rdir = os.path.join(gen, 'aapt-r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res', '-S', os.path.join(gen, 'res')] + res + ['-I', fw, '-J', rdir, '-F', apk,
           '--extra-packages', ':'.join(pkgs)]
    if os.path.isdir('src/main/assets'): cmd += ['-A', 'src/main/assets']
    subprocess.run(cmd, check=True)
    out = os.path.join(gen, 'r')
    shutil.rmtree(out, ignore_errors=True)
    for p in pkgs:
        sub = p.replace('.', '/')
        os.makedirs(os.path.join(out, sub), exist_ok=True)
        shutil.copy(os.path.join(rdir, sub, 'R.java'), os.path.join(out, sub, 'R.java'))

if sys.argv[1] == 'extract': extract(*sys.argv[2:5])
else: aapt(*sys.argv[2:6])
