#!/usr/bin/env python3
"""Maintains not-in-build.txt: finds the sources under src/main/java that compile together (Kotlin first,
then javac, as the build does), repeating until no compiled file has an error, and writes the rest to
not-in-build.txt. Hand copies of R classes in packages that aapt makes an R for always stay out, and so does
every pattern listed in .ci/keep-out.txt (if present).
usage: python3 .ci/stage.py [--dry]   (from the checkout; runs `mvn generate-sources` first)
Errors of the files left out: target/stage/errors.txt.
"""
import os, re, subprocess, sys, shutil, glob
ROOT = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True, check=True).stdout.strip()
SRC = ROOT + '/src/main/java'
STUBS = ROOT + '/stubs'
W = ROOT + '/target/stage'
M = os.path.expanduser('~/.m2/repository')
subprocess.run(['mvn', '-B', '-q', 'clean', 'generate-sources', 'dependency:build-classpath', '-DincludeScope=compile',
                '-Dmdep.outputFile=' + ROOT + '/target/stage-cp.txt'], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
os.makedirs(W, exist_ok=True)
CP = open(ROOT + '/target/stage-cp.txt').read().strip()
KJ = lambda g, a, v: '%s/%s/%s/%s/%s-%s.jar' % (M, g.replace('.', '/'), a, v, a, v)
KC = ':'.join([KJ('org.jetbrains.kotlin', 'kotlin-compiler', '2.1.0'), KJ('org.jetbrains.kotlin', 'kotlin-stdlib', '2.1.0'),
               KJ('org.jetbrains.kotlin', 'kotlin-script-runtime', '2.1.0'), KJ('org.jetbrains.kotlin', 'kotlin-daemon-embeddable', '2.1.0'),
               KJ('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330'), KJ('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.6.4'),
               KJ('org.jetbrains', 'annotations', '13.0')])
# Kotlin compiler plugins, as the pom's kotlin-maven-plugin gives them (-Xplugin; the pom fetches both jars):
# parcelize is built for the embeddable compiler, whose jar beside it supplies the shaded intellij classes
KPLUGINS = [KJ('org.jetbrains.kotlin', a, '2.1.0') for a in ('kotlin-parcelize-compiler', 'kotlin-compiler-embeddable')]
# R classes: compile the generated R once
rsrc = ROOT + '/target/generated-sources/r'
if not os.path.exists(W + '/r.stamp') or os.path.getmtime(W + '/r.stamp') < max(os.path.getmtime(p) for p in glob.glob(rsrc + '/**/R.java', recursive=True)):
    shutil.rmtree(W + '/rclasses', ignore_errors=True)
    rfiles = glob.glob(rsrc + '/**/*.java', recursive=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', W + '/rclasses'] + rfiles, check=True)
    open(W + '/r.stamp', 'w').close()
BASECP = CP + ':' + ROOT + '/target/classes:' + W + '/rclasses'
extra = [d for d in glob.glob(ROOT + '/target/generated-sources/*') if not d.endswith('/r')]

def ant_match(path, pat):
    # minimal Ant pattern: ** any dirs, * within a segment
    rx = ''
    i = 0
    while i < len(pat):
        if pat.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif pat.startswith('**', i):
            rx += '.*'; i += 2
        elif pat[i] == '*':
            rx += '[^/]*'; i += 1
        elif pat[i] == '?':
            rx += '[^/]'; i += 1
        else:
            rx += re.escape(pat[i]); i += 1
    if pat.endswith('/'):
        rx += '.*'
    return re.fullmatch(rx, path) is not None

allf = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + '/**/*', recursive=True)
              if p.endswith(('.kt', '.java')))
rpk = {os.path.relpath(os.path.dirname(p), rsrc) for p in glob.glob(rsrc + '/**/R.java', recursive=True)}
keep_out = {f for f in allf if re.fullmatch(r'R\$\w+\.java', os.path.basename(f)) and os.path.dirname(f) in rpk}
if os.path.exists(ROOT + '/.ci/keep-out.txt'):
    pats = [l.strip() for l in open(ROOT + '/.ci/keep-out.txt') if l.strip() and not l.startswith('#')]
    keep_out |= {f for f in allf if any(ant_match(f, p) for p in pats)}
stubfiles = [p for p in glob.glob(STUBS + '/**/*', recursive=True) if p.endswith(('.kt', '.java'))]
gen = [p for d in extra for p in glob.glob(d + '/**/*.java', recursive=True)]
out = set(keep_out)
errlog = {}
rnd = 0
while True:
    rnd += 1
    cand = [f for f in allf if f not in out]
    kts = [SRC + '/' + f for f in cand if f.endswith('.kt')] + [p for p in stubfiles if p.endswith('.kt')]
    javas = [SRC + '/' + f for f in cand if f.endswith('.java')] + [p for p in stubfiles if p.endswith('.java')] + gen
    shutil.rmtree(W + '/kout', ignore_errors=True)
    open(W + '/kargs', 'w').write('\n'.join(['-d', W + '/kout', '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn',
                                            '-Xplugin=' + ','.join(KPLUGINS), '-Xnullability-annotations=@android.annotation:warn',
                                            '-cp', BASECP] + ['"%s"' % p for p in kts + javas]))
    r = subprocess.run(['java', '-Xmx6g', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + W + '/kargs'],
                       capture_output=True, text=True)
    kerr = r.stdout + r.stderr
    open(W + '/kotlin.log', 'w').write(kerr)
    bad = set()
    for m in re.finditer(r'^(?:e: (?:file://)?)?([^:\s]+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)$', kerr, re.M):
        p = os.path.abspath(os.path.join(ROOT, m.group(1)))
        if ': warning:' in m.group(0): continue
        if p.startswith(SRC + '/'):
            rel = os.path.relpath(p, SRC)
            bad.add(rel)
            errlog.setdefault(rel, []).append('K %s:%s %s' % (m.group(2), m.group(3), m.group(4)))
        else:
            print('error outside src:', m.group(0)[:300])
    if r.returncode != 0 and not bad:
        print(kerr[-3000:]); sys.exit('kotlin failed without file errors')
    print('round', rnd, 'kotlin: cand', len(cand), 'bad', len(bad), flush=True)
    if bad:
        out |= bad
        continue
    shutil.rmtree(W + '/jout', ignore_errors=True)
    open(W + '/jargs', 'w').write('\n'.join(['-d', W + '/jout', '-nowarn', '-encoding', 'UTF-8',
                                            '-processorpath', KJ('org.projectlombok', 'lombok', '1.18.34'), '-Xmaxerrs', '100000',
                                            '-cp', BASECP + ':' + W + '/kout'] + ['"%s"' % p for p in javas]))
    r = subprocess.run(['javac', '@' + W + '/jargs'], capture_output=True, text=True)
    jerr = r.stdout + r.stderr
    open(W + '/javac.log', 'w').write(jerr)
    bad = set()
    for m in re.finditer(r'^([^:\s]+\.java):(\d+): error: (.*)$((?:\n(?![^:\s]+\.java:\d+: ).*){0,4})', jerr, re.M):
        p = os.path.abspath(os.path.join(ROOT, m.group(1)))
        sym = re.search(r'symbol:\s+(.*)', m.group(4))
        if p.startswith(SRC + '/'):
            rel = os.path.relpath(p, SRC)
            bad.add(rel)
            errlog.setdefault(rel, []).append('J %s %s%s' % (m.group(2), m.group(3), ' [' + sym.group(1) + ']' if sym else ''))
        else:
            print('error outside src:', m.group(0)[:300])
    if r.returncode != 0 and not bad:
        print(jerr[-3000:]); sys.exit('javac failed without file errors')
    print('round', rnd, 'javac: bad', len(bad), flush=True)
    if not bad:
        break
    out |= bad
if '--dry' not in sys.argv:
    # Ant reads $$ in a pattern as $: write it ??
    open(ROOT + '/not-in-build.txt', 'w').write(''.join(f.replace('$$', '??') + '\n' for f in sorted(out)))
with open(W + '/errors.txt', 'w') as o:
    for f in sorted(errlog):
        for e in errlog[f][:30]:
            o.write(f + ': ' + e + '\n')
print('in build:', len(allf) - len(out), 'out:', len(out))
