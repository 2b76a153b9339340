#!/usr/bin/env python3
# Writes values/public.xml pinning each resource that res/ defines to its id in the project's R.java.
# usage: gen_public.py R.java RES_DIR OUT_DIR [FRAMEWORK_APK]
import os, re, shutil, subprocess, sys, tempfile

def parse(path):  # {(type, name): '0x7f......'}; styleable arrays/indexes skipped
    ids, cls = {}, None
    for line in open(path):
        m = re.search(r'\bclass (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.search(r'\bint (\w+)\s*=\s*(0x[0-9a-fA-F]{8})', line)
        if m and cls != 'styleable': ids[(cls, m.group(1))] = m.group(2).lower()
    return ids

rjava, res, out = sys.argv[1:4]
fw = sys.argv[4] if len(sys.argv) > 4 else '/usr/share/android-framework-res/framework-res.apk'
have = {}
if os.path.isdir(res):
    with tempfile.TemporaryDirectory() as t:  # ask aapt what res/ defines (no public.xml)
        shutil.copytree(res, t + '/res')
        open(t + '/AndroidManifest.xml', 'w').write('<manifest package="probe.r"/>')
        subprocess.run(['aapt', 'package', '-m', '-J', t, '-M', t + '/AndroidManifest.xml', '-S', t + '/res', '-I', fw], check=True)
        if os.path.exists(t + '/probe/r/R.java'): have = parse(t + '/probe/r/R.java')
want = parse(rjava)
for k in sorted(set(have) - set(want)): print('WARNING unpinned (not in R.java): %s/%s' % k, file=sys.stderr)
pins = sorted((v, k) for k, v in want.items() if k in have or k[0] == 'id')  # every id is declared below
os.makedirs(out + '/values', exist_ok=True)
def write(name, lines):
    with open(out + '/values/' + name, 'w') as f: f.write('<resources>\n%s</resources>\n' % ''.join(lines))
write('public.xml', ['  <public type="%s" name="%s" id="%s"/>\n' % (k[0], k[1], v) for v, k in pins])
# declare every id of R.java (an id made only by @+id in a layout is "not defined" for public.xml)
write('public_ids.xml', ['  <item type="id" name="%s"/>\n' % k[1] for v, k in pins if k[0] == 'id'])
