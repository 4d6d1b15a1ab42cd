#!/usr/bin/env python3
"""aapt v1 refuses an attr defined twice (top level and again inside a <declare-styleable>, as aapt2-built
AARs such as Material write them): "Attribute X already defined with incompatible format". Keeps the first
definition of each attr in the given values files and turns later ones into plain references <attr name="X"/>."""
import re, sys
seen = set()
attr = re.compile(r'<attr\s+name="([^"]+)"([^>]*?)(/>|>(.*?)</attr>)', re.S)
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    def sub(m):
        name = m.group(1)
        if name.startswith('android:'):
            return m.group(0)
        defines = 'format=' in m.group(2) or (m.group(4) or '').strip()
        if not defines:
            return m.group(0)
        if name in seen:
            return '<attr name="%s"/>' % name
        seen.add(name)
        return m.group(0)
    open(path, 'w', encoding='utf-8').write(attr.sub(sub, text))
