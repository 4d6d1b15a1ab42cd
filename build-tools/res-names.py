#!/usr/bin/env python3
"""Points references to resource names through the constant tables at com.miraria.R.

The code reads resources as Table.name (ResourceIds.seat_layout_8, IdRes.x, StringRes.y ...), where Table is a
hand-written table that lacks the name, or a class no file holds. Each such reference becomes R.<type>.name;
names a table declares stay (their numbers are pinned in res/values/public.xml).
Usage: res-names.py FILE...   (the map comes from ../shared/analysis/res/names-by-type.txt)
"""
import os, re, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(base, 'src/main/java')
refs, typ = {}, None
for line in open(os.path.join(base, '../shared/analysis/res/names-by-type.txt')):
    m = re.match(r'== (\w+):', line)
    if m:
        typ = m.group(1); continue
    m = re.match(r'(\w+)\s+<-\s+(.*)', line)
    if m and typ not in ('styleable', 'raw'):
        for s in m.group(2).split(','):
            t = re.fullmatch(r'\s*([A-Za-z_]\w*)\.(\w+)\s*', s)
            if t and t.group(2) == m.group(1):
                refs.setdefault(t.group(1), {})[t.group(2)] = typ
declared = {}
for table in refs:
    for d in ('com/miraria', 'res', 'dimens'):
        f = os.path.join(src, d, table + '.java')
        if os.path.exists(f):
            declared[table] = set(re.findall(r'\bint\s+(\w+)\s*=', open(f, encoding='utf-8').read()))
            break
pat = re.compile(r'(?<![\w.])(?:com\.miraria\.|res\.|dimens\.)?(%s)\.(\w+)\b' % '|'.join(sorted(refs, key=len, reverse=True)))
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    own_r = re.search(r'^import (?!com\.miraria\.R;)[\w.]+\.R;', text, re.M)
    in_pkg = re.search(r'^package com\.miraria;', text, re.M)
    def sub(m):
        t, name = m.group(1), m.group(2)
        if name not in refs[t] or name in declared.get(t, ()):
            return m.group(0)
        return '%s.%s.%s' % ('com.miraria.R' if own_r else 'R', refs[t][name], name)
    new = pat.sub(sub, text)
    if new != text:
        if not own_r and not in_pkg and not re.search(r'^import com\.miraria\.R;', new, re.M):
            new = re.sub(r'^(package [\w.]+;\n)', r'\1\nimport com.miraria.R;\n', new, count=1, flags=re.M)
        open(path, 'w', encoding='utf-8').write(new)
        print('rewrote', os.path.relpath(path, src))
