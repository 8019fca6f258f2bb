#!/usr/bin/env python3
"""API stand-in for the eAudition app's server: a replacement written for running the app here, not
the real service.

It answers /public/index.php/api/<name> on every host the app names (stubs/api/hosts.txt), over
HTTPS on <host>:443 and plain HTTP on <host>:80 (which is also the proxy that http requests to a fixed
address go through), from a fresh SQLite database made from schema.sql and seed.sql. The endpoints
are in the api_*.py modules beside this file. Stored and seeded media are served at
http://media.example/media/<name>.

Not rebuilt: SMS (one-time codes are written to the log instead), payment (the pages and the
subscription state answer unpaid), remote config and analytics.

    python3 server.py --host 127.0.0.1 --work DIR --cert api.crt --key api.key
prints "ready" once both ports listen.
"""
import argparse
import glob
import importlib
import os
import shutil
import ssl
import sys
import threading
import traceback
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit, unquote

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
import core  # noqa: E402

API_PREFIX = '/public/index.php/api/'
STORE = None
WORK = None


def parse_body(content_type, body):
    """Form fields and files of a urlencoded or multipart body. A part's bytes are those between its
    headers and the line break before the next boundary, whatever type the part is given."""
    form, files = {}, {}
    if content_type.startswith('multipart/form-data'):
        boundary = BytesParser(policy=HTTP).parsebytes(
            b'Content-Type: ' + content_type.encode() + b'\r\n\r\n').get_boundary().encode()
        for chunk in (b'\r\n' + body).split(b'\r\n--' + boundary)[1:]:
            head, _, payload = chunk.partition(b'\r\n\r\n')
            if head.startswith(b'--'):  # the closing boundary
                break
            part = BytesParser(policy=HTTP).parsebytes(head.split(b'\r\n', 1)[-1] + b'\r\n\r\n')
            name = part.get_param('name', header='content-disposition')
            filename = part.get_filename()
            if filename is not None:
                files[name] = (filename, payload)
            else:
                form[name] = payload.decode('utf-8', 'replace')
    elif body:
        form = dict(parse_qsl(body.decode('utf-8', 'replace'), keep_blank_values=True))
    return form, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        core.log('%s %s' % (self.command, fmt % args))

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        url = urlsplit(self.path)  # absolute form when the request came through as a proxy
        path = unquote(url.path)
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length) if length else b''
        form, files = parse_body(self.headers.get('Content-Type', ''), body)
        form.update(dict(parse_qsl(url.query, keep_blank_values=True)))
        try:
            if path.startswith(API_PREFIX):
                name, *args = path[len(API_PREFIX):].strip('/').split('/')
                handler = core.ROUTES.get('/'.join([name] + args)) or core.ROUTES.get(name)
            else:
                args = []
                handler = core.PAGES.get(path)
            if handler is None:
                return self.send_file(path)
            request = core.Request(self.command, path, args, form, files, STORE, WORK)
            with STORE.lock:
                answer = handler(request)
            if isinstance(answer, tuple):
                content_type, data = answer
            else:
                content_type, data = 'application/json', core.to_json(answer)
            self.send(200, content_type, data.encode('utf-8') if isinstance(data, str) else data)
        except Exception:
            core.log(traceback.format_exc())
            self.send(500, 'application/json', b'{"status":"false","msg":"Server error"}')

    def send_file(self, path):
        """Media: a stored upload, else a seeded file, by the path's last segment."""
        name = os.path.basename(path)
        for folder in (core.media_dir(WORK), os.path.join(HERE, 'media')):
            full = os.path.join(folder, name)
            if name and os.path.isfile(full):
                with open(full, 'rb') as f:
                    return self.send(200, content_type_of(name), f.read())
        self.send(404, 'application/json', b'{"status":"false","msg":"Not found"}')

    def send(self, code, content_type, data):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)


def content_type_of(name):
    ext = os.path.splitext(name)[1].lower()
    return {'.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.mp4': 'video/mp4',
            '.html': 'text/html; charset=utf-8'}.get(ext, 'application/octet-stream')


def main():
    global STORE, WORK
    parser = argparse.ArgumentParser()
    parser.add_argument('--host', default='127.0.0.1')
    parser.add_argument('--work', required=True)
    parser.add_argument('--cert', required=True)
    parser.add_argument('--key', required=True)
    options = parser.parse_args()
    WORK = options.work
    shutil.rmtree(WORK, ignore_errors=True)  # a fresh run: no earlier run's store, media or log
    os.makedirs(WORK)
    core.LOG_PATH = os.path.join(WORK, 'api.log')
    STORE = core.Store(os.path.join(WORK, 'api.db'), HERE)
    for module in sorted(glob.glob(os.path.join(HERE, 'api_*.py'))):
        importlib.import_module(os.path.splitext(os.path.basename(module))[0])

    ThreadingHTTPServer.allow_reuse_address = True
    ThreadingHTTPServer.daemon_threads = True
    plain = ThreadingHTTPServer((options.host, 80), Handler)
    secure = ThreadingHTTPServer((options.host, 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(options.cert, options.key)
    secure.socket = context.wrap_socket(secure.socket, server_side=True)
    threading.Thread(target=plain.serve_forever, daemon=True).start()
    print('ready', flush=True)
    secure.serve_forever()


if __name__ == '__main__':
    main()
