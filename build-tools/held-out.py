#!/usr/bin/env python3
"""Finds which first-commit sources compile, and writes the rest into pom.xml's held-out list.

Run after `mvn generate-sources` (AAR classes in target/classes, R.java generated):
  python3 build-tools/held-out.py            # compute and rewrite pom.xml
  python3 build-tools/held-out.py --check    # only print the files that fail, with their first errors
Files are dropped one round at a time (each round removes every file javac reports) until the rest compiles.
Split pieces (A.2.java ...) are always held out; stubs/android always compiles.
"""
import os, re, subprocess, sys, tempfile
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
cpfile = os.path.join(base, 'target/held-out.cp')
if not os.path.exists(cpfile):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=' + cpfile], cwd=base, check=True)
cp = [j for j in open(cpfile).read().strip().split(':') if j.endswith('.jar')]
cp.append(os.path.join(base, 'target/classes'))
def walk(d):
    for r, _, fs in os.walk(d):
        for f in fs:
            if f.endswith('.java'):
                yield os.path.join(r, f)
piece = re.compile(r'\.\d+\.java$')
files = sorted(f for f in walk(src) if not piece.search(f))
fixed = list(walk(os.path.join(base, 'stubs/android'))) + list(walk(os.path.join(base, 'target/generated-sources/r')))
out = tempfile.mkdtemp()
errs = {}
while True:
    with open(os.path.join(out, 'args'), 'w') as a:
        a.write('\n'.join('"%s"' % f for f in files + fixed))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-implicit:none', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8',
                        '-sourcepath', '', '-d', out, '-cp', ':'.join(cp), '@' + os.path.join(out, 'args')],
                       capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r'^(/[^\n]*?\.java):(\d+): error: ([^\n]*)', r.stderr, re.M):
        bad.setdefault(m.group(1), []).append(m.group(2) + ': ' + m.group(3))
    if r.returncode == 0 or not bad:
        if r.returncode:
            print(r.stderr[-3000:]); sys.exit(1)
        break
    stub_bad = [f for f in bad if not f.startswith(src)]
    if stub_bad:
        for f in stub_bad:
            print(f, bad[f][:5])
        sys.exit(1)
    errs.update(bad)
    files = [f for f in files if f not in bad]
    print('round: %d failing, %d left' % (len(bad), len(files)), file=sys.stderr)
allfiles = sorted(walk(src))
held = [os.path.relpath(f, src) for f in allfiles if f not in set(files)]
print('compiling: %d of %d first-commit files; held out: %d' % (len(files), len(allfiles), len(held)))
if '--check' in sys.argv:
    for f in sorted(errs):
        print(os.path.relpath(f, src), '|', ' ; '.join(errs[f][:3]))
    sys.exit(0)
pom = os.path.join(base, 'pom.xml')
p = open(pom).read()
a = p.index('<!-- HELD-OUT-BEGIN -->') + len('<!-- HELD-OUT-BEGIN -->')
b = p.index('            <!-- HELD-OUT-END -->')
p = p[:a] + '\n' + ''.join('            <exclude>%s</exclude>\n' % h for h in held) + p[b:]
open(pom, 'w').write(p)
