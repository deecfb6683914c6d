#!/usr/bin/env python3
"""Generates the ViewBinding classes the code imports (<pkg>.databinding.<Name>Binding) from
src/main/res/layout/<name>.xml, as Android's build does: a root, a public final field per view with an id
(its class; for an <include> with an id, the included layout's binding), inflate and bind.
Bindings that src/main/java already holds are not generated again.
A custom view class that is not in the build yet (staged sources, stubs/, unpacked AAR classes) is typed as
the nearest class of its superclass chain that is, else android.view.View, so the bindings always compile.
usage: viewbinding.py ROOT OUT_DIR STAGED_DIR R_PACKAGES(colon separated) APP_PACKAGE
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT, OUT, STAGED, RPKGS, APP = sys.argv[1:6]
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res/layout')
STUBS = os.path.join(ROOT, 'stubs')
CLASSES = os.path.join(ROOT, 'target/classes')
RPKGS = set(RPKGS.split(':')) | {APP}
A = '{http://schemas.android.com/apk/res/android}'
VIEW_PKG = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
            'TextureView': 'android.view', 'WebView': 'android.webkit'}


def layout_of(binding):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', binding[:-len('Binding')]).lower()


def binding_of(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_')) + 'Binding'


def field_of(res_id):
    parts = [p for p in res_id.split('_') if p]
    name = parts[0][:1].lower() + parts[0][1:] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return name


def source_of(cls, base):
    """path of the Kotlin/Java source declaring cls (full name) under base, or None"""
    pkg, _, simple = cls.rpartition('.')
    d = os.path.join(base, pkg.replace('.', '/'))
    for ext in ('.java', '.kt'):
        if os.path.exists(os.path.join(d, simple + ext)):
            return os.path.join(d, simple + ext)
    for p in glob.glob(d + '/*.kt'):
        if re.search(r'\bclass\s+' + simple + r'\b', open(p, encoding='utf-8', errors='replace').read()):
            return p
    return None


def in_build(cls):
    return (source_of(cls, STAGED) or source_of(cls, STUBS)
            or os.path.exists(os.path.join(CLASSES, cls.replace('.', '/') + '.class')))


def super_of(cls):
    """the superclass (full name) that the project's source of cls names, or None"""
    p = source_of(cls, SRC)
    if not p:
        return None
    s = open(p, encoding='utf-8', errors='replace').read()
    simple = cls.rpartition('.')[2]
    m = (re.search(r'\bclass\s+' + simple + r'\b[^{]*?\bextends\s+([\w.]+)', s)
         or re.search(r'\bclass\s+' + simple + r'\b(?:\s*(?:@\w+\s*)?(?:\w+\s+)?constructor)?\s*(?:\([^{]*?\))?\s*:\s*([\w.]+)', s, re.S))
    if not m:
        return None
    sup = m.group(1)
    if '.' in sup:
        return sup
    imp = re.search(r'^import\s+([\w.]+\.' + sup + r')\b', s, re.M)
    if imp:
        return imp.group(1)
    if sup in VIEW_PKG:
        return VIEW_PKG[sup] + '.' + sup
    if source_of(cls.rpartition('.')[0] + '.' + sup, SRC):
        return cls.rpartition('.')[0] + '.' + sup
    return 'android.widget.' + sup


def type_of(tag):
    if '.' not in tag:
        return VIEW_PKG.get(tag, 'android.widget') + '.' + tag
    cls, seen = tag, set()
    while cls and cls not in seen:
        seen.add(cls)
        if cls.startswith(('android.', 'java.')) or in_build(cls):
            return cls
        cls = super_of(cls)
    return 'android.view.View'


def views(layout):
    """(id, type, included layout or None) for each view with an id, in document order; and the root"""
    root = ET.parse(os.path.join(RES, layout + '.xml')).getroot()
    out, seen = [], set()
    for el in root.iter():
        if el.tag in ('merge', 'requestFocus', 'tag', 'fragment'):
            continue
        rid = el.get(A + 'id')
        if not rid:
            continue
        rid = rid.split('/')[-1]
        if rid in seen:
            continue
        seen.add(rid)
        if el.tag == 'include':
            out.append((rid, None, el.get('layout').split('/')[-1]))
        else:
            tag = el.get('class') if el.tag == 'view' else el.tag
            out.append((rid, type_of(tag), None))
    return root, out


def simple(t):
    return t.rpartition('.')[2]


def generate(pkg, name, todo):
    layout = layout_of(name)
    root, vs = views(layout)
    rtype = type_of(root.get('class') if root.tag == 'view' else root.tag)
    rid = root.get(A + 'id', '').split('/')[-1]
    types = {}
    for rid_, t, inc in vs:
        if inc:
            t = pkg + '.databinding.' + binding_of(inc)
            todo.append((pkg, binding_of(inc)))
        types[rid_] = t
    imports = {'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
               'androidx.annotation.NonNull', 'androidx.annotation.Nullable', 'androidx.viewbinding.ViewBinding',
               (pkg if pkg in RPKGS else APP) + '.R', 'com.quavafen.callshow.StringDecryptor'}
    # a simple name that two classes share is written in full
    names = {}
    for t in list(types.values()) + [rtype]:
        names.setdefault(simple(t), set()).add(t)
    ref = lambda t: simple(t) if len(names[simple(t)]) == 1 else t
    for t in list(types.values()) + [rtype]:
        if len(names[simple(t)]) == 1 and t.rpartition('.')[0] != pkg + '.databinding':
            imports.add(t)
    fields = [(field_of(i), i, types[i], inc) for i, _, inc in vs]
    w = []
    w.append('package %s.databinding;\n' % pkg)
    for i in sorted(imports):
        if simple(i) in names and len(names[simple(i)]) > 1:
            continue
        w.append('import %s;' % i)
    w.append('')
    w.append('/**\n * Generated by tools/viewbinding.py from res/layout/%s.xml.\n * Root view: %s\n */' % (layout, rtype))
    w.append('public final class %s implements ViewBinding {\n' % name)
    w.append('    @NonNull\n    private final %s rootLayout;\n' % ref(rtype))
    for f, i, t, inc in fields:
        w.append('    @NonNull\n    public final %s %s;\n' % (ref(t), f))
    params = ['@NonNull %s rootLayout' % ref(rtype)] + ['@NonNull %s %s' % (ref(t), f) for f, i, t, inc in fields]
    w.append('    private %s(%s) {' % (name, ',\n            '.join(params)))
    w.append('        this.rootLayout = rootLayout;')
    for f, i, t, inc in fields:
        w.append('        this.%s = %s;' % (f, f))
    w.append('    }\n')
    w.append('    @Override\n    @NonNull\n    public %s getRoot() {\n        return rootLayout;\n    }\n' % ref(rtype))
    w.append('    @NonNull\n    public static %s inflate(@NonNull LayoutInflater inflater) {\n'
             '        return inflate(inflater, null, false);\n    }\n' % name)
    w.append('    @NonNull\n    public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,\n'
             '            boolean attachToParent) {\n'
             '        View root = inflater.inflate(R.layout.%s, parent, false);\n'
             '        if (attachToParent) {\n            parent.addView(root);\n        }\n'
             '        return bind(root);\n    }\n' % (name, layout))
    w.append('    @NonNull\n    public static %s bind(@NonNull View rootView) {' % name)
    if not fields:
        w.append('        return new %s((%s) rootView);\n    }\n}' % (name, ref(rtype)))
        return write(pkg, name, w)
    w.append('        int id;\n        missingId:\n        {')
    args = ['(%s) rootView' % ref(rtype)]
    for f, i, t, inc in fields:
        if i == rid:
            args.append('(%s) rootView' % ref(t))
            continue
        if inc:
            w.append('            id = R.id.%s;\n            View %sView = rootView.findViewById(id);\n'
                     '            if (%sView == null) {\n                break missingId;\n            }\n'
                     '            %s %s = %s.bind(%sView);\n' % (i, f, f, ref(t), f, ref(t), f))
        else:
            w.append('            id = R.id.%s;\n            %s %s = rootView.findViewById(id);\n'
                     '            if (%s == null) {\n                break missingId;\n            }\n' % (i, ref(t), f, f))
        args.append(f)
    w.append('            return new %s(\n                    %s\n            );' % (name, ',\n                    '.join(args)))
    w.append('        }\n        String missingId = rootView.getResources().getResourceName(id);\n'
             '        throw new NullPointerException(StringDecryptor.decrypt("").concat(missingId));\n    }\n}')
    write(pkg, name, w)


def write(pkg, name, w):
    d = os.path.join(OUT, pkg.replace('.', '/'), 'databinding')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, name + '.java'), 'w').write('\n'.join(w) + '\n')


def main():
    wanted = set()
    for p in glob.glob(SRC + '/**/*', recursive=True):
        if p.endswith(('.kt', '.java')):
            for m in re.finditer(r'\b([a-z][\w.]*)\.databinding\.(\w+Binding)\b', open(p, encoding='utf-8', errors='replace').read()):
                wanted.add((m.group(1), m.group(2)))
    todo, done = sorted(wanted), set()
    while todo:
        pkg, name = todo.pop()
        if (pkg, name) in done:
            continue
        done.add((pkg, name))
        if source_of(pkg + '.databinding.' + name, SRC):
            continue  # written by hand in the first commit
        if not os.path.exists(os.path.join(RES, layout_of(name) + '.xml')):
            print('viewbinding: no layout %s for %s.databinding.%s' % (layout_of(name), pkg, name))
            continue
        generate(pkg, name, todo)


main()
