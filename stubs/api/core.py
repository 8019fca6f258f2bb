"""Shared pieces of the API stand-in (see server.py): the endpoint registry, the request the
endpoint handlers get, the SQLite store and the JSON answers the app reads."""
import json
import os
import sqlite3
import sys
import threading

ROUTES = {}  # endpoint name under /public/index.php/api/ -> handler(req)
PAGES = {}  # any other path -> handler(req)
MEDIA_HOST = 'http://media.example'


def api(*names):
    """Registers a handler for the endpoints /public/index.php/api/<name>."""
    def register(handler):
        for name in names:
            ROUTES[name] = handler
        return handler
    return register


def page(*paths):
    """Registers a handler for other paths (web pages, the report categories)."""
    def register(handler):
        for path in paths:
            PAGES[path] = handler
        return handler
    return register


def ok(**fields):
    return dict(status='true', **fields)


def fail(msg, **fields):
    return dict(status='false', msg=msg, **fields)


def text(value):
    """The app reads every value with getString: numbers and None go out as strings."""
    return '' if value is None else str(value)


def rows_as_text(rows):
    return [{k: text(v) for k, v in row.items()} for row in rows]


class Store:
    """A fresh SQLite database made from schema.sql and seed.sql; one request at a time."""

    def __init__(self, path, here):
        self.conn = sqlite3.connect(path, check_same_thread=False)
        self.conn.row_factory = sqlite3.Row
        self.conn.execute('PRAGMA foreign_keys = ON')
        for name in ('schema.sql', 'seed.sql'):
            with open(os.path.join(here, name), encoding='utf-8') as f:
                self.conn.executescript(f.read())
        self.conn.commit()
        self.lock = threading.RLock()

    def all(self, sql, args=()):
        return [dict(row) for row in self.conn.execute(sql, args).fetchall()]

    def one(self, sql, args=()):
        row = self.conn.execute(sql, args).fetchone()
        return dict(row) if row else None

    def run(self, sql, args=()):
        cur = self.conn.execute(sql, args)
        self.conn.commit()
        return cur.lastrowid


class Request:
    """What a handler gets: the form fields, uploaded files, path arguments, the store."""

    def __init__(self, method, path, args, form, files, store, work):
        self.method = method
        self.path = path
        self.args = args  # path segments after the endpoint name, e.g. ['4'] for getsubcats/4
        self.form = form
        self.files = files  # field name -> (file name, bytes)
        self.db = store
        self.work = work

    def get(self, key, default=''):
        return self.form.get(key, default)

    def user_id(self, key='artist'):
        value = self.form.get(key, '')
        return int(value) if value.isdigit() else 0

    def save_file(self, field, prefix):
        """Stores an uploaded file in the media folder; returns its stored name or ''."""
        if field not in self.files:
            return ''
        filename, data = self.files[field]
        ext = os.path.splitext(filename or '')[1] or '.bin'
        name = '%s_%d%s' % (prefix, len(os.listdir(media_dir(self.work))) + 1, ext)
        with open(os.path.join(media_dir(self.work), name), 'wb') as f:
            f.write(data)
        return name


def media_dir(work):
    path = os.path.join(work, 'media')
    os.makedirs(path, exist_ok=True)
    return path


def media_url(name):
    """The URL the app loads a stored or seeded file from ('' for none)."""
    return MEDIA_HOST + '/media/' + name if name else ''


_log_lock = threading.Lock()
LOG_PATH = None


def log(message):
    """The stand-in's log: standard error and work/api.log (one-time codes are written here)."""
    with _log_lock:
        sys.stderr.write(message + '\n')
        sys.stderr.flush()
        if LOG_PATH:
            with open(LOG_PATH, 'a', encoding='utf-8') as f:
                f.write(message + '\n')


def to_json(value):
    return json.dumps(value)
