#!/usr/bin/env python3
# Stand-in for the agree-data server (https://lab.langapps.example) that SplashWebInfoActivity asks
# for apps/trainlang/katakana/data/v1/agreeData.json (terms_version, policy_version, label), and
# whose apps/trainlang/katakana/<language>/tutorial/<label> pages SplashWebFragment shows.
# It serves the files under www/ beside this script (or under the folder given as second argument)
# on 127.0.0.1 and needs nothing beyond python3.
#
#   python3 server.py [port, default 8765; 0 takes a free one] [folder]
#
# It prints its base address first; give that to the app as the system property agree.base.url.
import functools
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
root = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "www")
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=root)
server = http.server.ThreadingHTTPServer(("127.0.0.1", port), handler)
print("http://127.0.0.1:%d" % server.server_address[1], flush=True)
server.serve_forever()
