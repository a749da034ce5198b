#!/usr/bin/env python3
# Stand-in for the server the app downloads its helper tools from (busybox, sqlite3, unrar, zip).
# That server is outside code; this serves the files of one folder over HTTP on this machine.
# Usage: python3 stubs/download_server.py FOLDER [PORT]   (PORT 0 or none: any free port)
# Then point the app at it: setting fb_utils_download_url = http://127.0.0.1:PORT/
import functools
import http.server
import sys

folder = sys.argv[1]
port = int(sys.argv[2]) if len(sys.argv) > 2 else 0
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
server = http.server.ThreadingHTTPServer(("127.0.0.1", port), handler)
print("serving %s on http://127.0.0.1:%d/" % (folder, server.server_address[1]), flush=True)
server.serve_forever()
