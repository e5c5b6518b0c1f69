#!/usr/bin/env python3
"""Stands in for the outside servers of the subtitle search, on this machine (Python 3 standard library only).

One HTTP server that does the work of TMDB (/3/, images /t/p/), OMDb (/ with apikey), OpenSubtitles.com REST
(/opensubtitles/api/v1/), SubDl (/subdl/api/v1/, downloads /subdl-dl/), indexsubtitle.cc (/indexsubtitle/),
Addic7ed (/addic7ed/), the IMDb suggest host (/suggests/) and the app's own REST API (/rest/) for the endpoints
the app calls. It searches catalogue.txt and serves the files in subs/ (zip for SubDl and IndexSubtitle, plain
text elsewhere). Start: python3 stubs/server/server.py [port]  (0 or none = a free port); it prints "PORT <n>".
"""
import hashlib, io, json, os, re, struct, sys, threading, time, zipfile, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs, unquote, quote

HERE = os.path.dirname(os.path.abspath(__file__))
LANGS = {'en': 'English', 'nl': 'Dutch', 'fr': 'French', 'de': 'German', 'es': 'Spanish'}


def load():
    titles, subs, accounts = {}, [], {}
    for line in open(os.path.join(HERE, 'catalogue.txt'), encoding='utf-8'):
        if not line.strip() or line.startswith('#'):
            continue
        f = line.rstrip('\n').split('|')
        if f[0] in ('movie', 'tv'):
            t = dict(kind=f[0], id=int(f[1]), title=f[2], year=f[3], imdb=f[4], rating=float(f[5]), overview=f[6])
            t['seasons'] = [int(n) for n in f[7].split(',')] if f[0] == 'tv' else []
            titles[t['id']] = t
        elif f[0] == 'sub':
            subs.append(dict(id=len(subs) + 1, title=int(f[1]), season=f[2], episode=f[3], lang=f[4], release=f[5],
                             file=f[6], hash=f[7] if len(f) > 7 else ''))
        elif f[0] == 'account':
            accounts[f[1]] = dict(password=f[2], limit=int(f[3]))
    return titles, subs, accounts


TITLES, SUBS, ACCOUNTS = load()
TOKENS, USED, LOCK = {}, {}, threading.Lock()


def words(s):
    return ' '.join(re.sub(r'[^a-z0-9]+', ' ', (s or '').lower()).split())


def find_titles(query):
    """Titles whose name is in the query or the query in the name (case and punctuation ignored)."""
    q = words(query)
    return [t for t in TITLES.values() if q and (words(t['title']) in q or q in words(t['title']))]


def subs_of(title_id, season=None, episode=None, langs=None):
    out = []
    for s in SUBS:
        if s['title'] != title_id or (langs and s['lang'] not in langs):
            continue
        if season and s['season'] and int(s['season']) != int(season):
            continue
        if episode and s['episode'] and int(s['episode']) != int(episode):
            continue
        out.append(s)
    return out


def sub_by_id(i):
    return next((s for s in SUBS if str(s['id']) == str(i)), None)


def file_bytes(s):
    return open(os.path.join(HERE, 'subs', s['file']), 'rb').read()


def zipped(s):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w') as z:
        z.writestr(s['release'] + '.srt', file_bytes(s))
    return buf.getvalue()


def png(seed):
    """A small one-colour PNG, its colour taken from the requested path."""
    r, g, b = hashlib.md5(seed.encode()).digest()[:3]
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    raw = b''.join(b'\0' + bytes([r, g, b]) * 8 for _ in range(8))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 8, 8, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def tmdb_item(t):
    d = dict(id=t['id'], media_type=t['kind'], overview=t['overview'], vote_average=t['rating'],
             poster_path='/p%d.png' % t['id'], backdrop_path='/b%d.png' % t['id'])
    if t['kind'] == 'movie':
        d.update(title=t['title'], release_date=t['year'] + '-01-01')
    else:
        d.update(name=t['title'], first_air_date=t['year'] + '-01-01')
    return d


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('STUB_LOG'):
            sys.stderr.write('%s\n' % (fmt % args))

    def send(self, code, body, ctype='application/json'):
        if not isinstance(body, (bytes, str)):
            body = json.dumps(body)
        if isinstance(body, str):
            body = body.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        return self.data

    def do_GET(self):
        self.route('GET')

    def do_POST(self):
        self.route('POST')

    def route(self, method):
        u = urlsplit(self.path)
        self.q = {k: v[0] for k, v in parse_qs(u.query).items()}
        path = u.path
        n = int(self.headers.get('Content-Length') or 0)
        self.data = self.rfile.read(n).decode('utf-8') if n else ''
        if method == 'POST' and 'form' in (self.headers.get('Content-Type') or ''):
            self.q.update({k: v[0] for k, v in parse_qs(self.body()).items()})
        for prefix, fn in (('/3/', self.tmdb), ('/t/p/', self.image), ('/opensubtitles/', self.opensubtitles),
                           ('/subdl/', self.subdl), ('/subdl-dl/', self.subdl_dl), ('/indexsubtitle/', self.indexsubtitle),
                           ('/addic7ed/', self.addic7ed), ('/suggests/', self.suggests), ('/rest/', self.rest)):
            if path.startswith(prefix):
                return fn(method, unquote(path[len(prefix):]))
        if path == '/' and 'apikey' in self.q:
            return self.omdb()
        self.send(404, {'error': 'not found'})

    # TMDB v3
    def tmdb(self, method, path):
        if not self.q.get('api_key'):
            return self.send(401, {'status_message': 'Invalid API key'})
        m = re.fullmatch(r'trending/(all|movie|tv)/week', path)
        if m:
            kind = {'all': None, 'movie': 'movie', 'tv': 'tv'}[m.group(1)]
            items = [tmdb_item(t) for t in sorted(TITLES.values(), key=lambda t: -t['rating']) if kind in (None, t['kind'])]
            return self.send(200, {'page': 1, 'results': items})
        if path == 'search/multi':
            return self.send(200, {'page': 1, 'results': [tmdb_item(t) for t in find_titles(self.q.get('query'))]})
        m = re.fullmatch(r'(movie|tv)/(\d+)(?:/season/(\d+))?', path)
        t = TITLES.get(int(m.group(2))) if m else None
        if not t or t['kind'] != m.group(1):
            return self.send(404, {'status_message': 'The resource you requested could not be found.'})
        d = tmdb_item(t)
        if m.group(3):
            n = int(m.group(3))
            if not 0 < n <= len(t['seasons']):
                return self.send(404, {'status_message': 'The resource you requested could not be found.'})
            return self.send(200, {'season_number': n,
                                   'episodes': [{'episode_number': e} for e in range(1, t['seasons'][n - 1] + 1)]})
        if t['kind'] == 'tv':
            d.update(number_of_seasons=len(t['seasons']),
                     seasons=[{'season_number': i + 1, 'episode_count': c} for i, c in enumerate(t['seasons'])])
        return self.send(200, d)

    def image(self, method, path):
        self.send(200, png(path), 'image/png')

    # OMDb (answers at the root)
    def omdb(self):
        q = self.q
        if not q.get('apikey'):
            return self.send(401, {'Response': 'False', 'Error': 'No API key provided.'})
        kind = {'movie': 'movie', 'series': 'tv'}.get(q.get('type'))

        def rec(t, full=True):
            d = {'Title': t['title'], 'Year': t['year'], 'imdbID': t['imdb'],
                 'Type': 'movie' if t['kind'] == 'movie' else 'series', 'Poster': 'N/A'}
            if full:
                d.update(Plot=t['overview'], imdbRating=str(t['rating']), Response='True')
                if t['kind'] == 'tv':
                    d['totalSeasons'] = str(len(t['seasons']))
            return d
        if 's' in q:
            found = [rec(t, False) for t in find_titles(q['s']) if kind in (None, t['kind'])]
            if found:
                return self.send(200, {'Search': found, 'totalResults': str(len(found)), 'Response': 'True'})
            return self.send(200, {'Response': 'False', 'Error': 'Movie not found!'})
        if 'i' in q:
            cands = [t for t in TITLES.values() if t['imdb'] == q['i']]
        else:
            cands = [t for t in TITLES.values() if words(t['title']) == words(q.get('t'))
                     and (not q.get('y') or t['year'] == q['y'])]
        cands = [t for t in cands if kind in (None, t['kind'])]
        if not cands:
            return self.send(200, {'Response': 'False', 'Error': 'Movie not found!'})
        t = cands[0]
        if 'Season' in q:
            n = int(q['Season'])
            if t['kind'] != 'tv' or not 0 < n <= len(t['seasons']):
                return self.send(200, {'Response': 'False', 'Error': 'Series or season not found!'})
            return self.send(200, {'Title': t['title'], 'Season': str(n), 'totalSeasons': str(len(t['seasons'])),
                                   'Episodes': [{'Episode': str(e)} for e in range(1, t['seasons'][n - 1] + 1)],
                                   'Response': 'True'})
        return self.send(200, rec(t))

    # OpenSubtitles.com REST v1
    def opensubtitles(self, method, path):
        if path.startswith('file/'):
            s = sub_by_id(path[5:])
            return self.send(200, file_bytes(s), 'text/plain') if s else self.send(404, 'no such file', 'text/plain')
        path = path[len('api/v1/'):] if path.startswith('api/v1/') else path
        if not self.headers.get('Api-Key'):
            return self.send(403, {'message': 'You cannot consume this service'})
        auth = (self.headers.get('Authorization') or '')[len('Bearer '):]
        user = TOKENS.get(auth, '*')
        if method == 'POST' and path == 'login':
            b = json.loads(self.body() or '{}')
            a = ACCOUNTS.get(b.get('username'))
            if not a or b.get('username') == '*' or a['password'] != b.get('password'):
                return self.send(401, {'message': 'Error, invalid username/password combination.', 'status': 401})
            token = hashlib.sha1(('%s|%s' % (b['username'], time.time())).encode()).hexdigest()
            TOKENS[token] = b['username']
            return self.send(200, {'user': {'allowed_downloads': a['limit']}, 'token': token, 'status': 200,
                                   'base_url': 'api.opensubtitles.com'})
        if path == 'infos/user':
            if user == '*':
                return self.send(401, {'message': 'You must be logged in', 'status': 401})
            a = ACCOUNTS[user]
            return self.send(200, {'data': {'allowed_downloads': a['limit'], 'downloads_count': USED.get(user, 0),
                                            'remaining_downloads': a['limit'] - USED.get(user, 0), 'username': user}})
        if path == 'subtitles':
            return self.opensubtitles_search()
        if method == 'POST' and path == 'download':
            s = sub_by_id(json.loads(self.body() or '{}').get('file_id'))
            if not s:
                return self.send(404, {'message': 'Invalid file_id', 'status': 404})
            with LOCK:
                if USED.get(user, 0) >= ACCOUNTS[user]['limit']:
                    return self.send(406, {'message': 'You have downloaded your allowed %d subtitles for 24h'
                                           % ACCOUNTS[user]['limit'], 'remaining': 0})
                USED[user] = USED.get(user, 0) + 1
                left = ACCOUNTS[user]['limit'] - USED[user]
            host = 'http://%s' % self.headers.get('Host')
            return self.send(200, {'link': '%s/opensubtitles/file/%d' % (host, s['id']), 'file_name': s['release'] + '.srt',
                                   'remaining': left, 'message': 'ok'})
        self.send(404, {'message': 'not found'})

    def opensubtitles_search(self):
        q = self.q
        langs = q.get('languages', '').split(',') if q.get('languages') else None
        found = []
        if q.get('moviehash'):
            found = [s for s in SUBS if s['hash'] == q['moviehash'] and (not langs or s['lang'] in langs)]
        else:
            ids = [t['id'] for t in TITLES.values()
                   if (q.get('imdb_id') and q['imdb_id'].lstrip('t') == t['imdb'].lstrip('t'))
                   or (q.get('tmdb_id') or q.get('parent_tmdb_id')) in (str(t['id']),)]
            if not ids and q.get('query'):
                ids = [t['id'] for t in find_titles(q['query']) if not q.get('year') or t['year'] == q['year']]
            for i in ids:
                found += subs_of(i, q.get('season_number'), q.get('episode_number'), langs)
        data = [{'id': str(1000 + s['id']), 'type': 'subtitle',
                 'attributes': {'language': s['lang'], 'release': s['release'], 'moviehash_match': bool(q.get('moviehash')),
                                'files': [{'file_id': s['id'], 'file_name': s['release'] + '.srt'}]}} for s in found]
        self.send(200, {'page': int(q.get('page', 1)), 'total_pages': 1, 'total_count': len(data), 'per_page': 60,
                        'data': data})

    # SubDl
    def subdl(self, method, path):
        q = self.q
        if not q.get('api_key'):
            return self.send(403, {'status': False, 'error': 'API key required'})
        per_page = int(q.get('subs_per_page', 10))
        langs = [l.lower() for l in q['languages'].split(',')] if q.get('languages') else None
        if q.get('imdb_id') or q.get('tmdb_id'):
            ts = [t for t in TITLES.values() if q.get('imdb_id') == t['imdb'] or q.get('tmdb_id') == str(t['id'])]
        else:
            ts = [t for t in find_titles(q.get('film_name')) if not q.get('year') or t['year'] == q['year']]
        subs = [s for t in ts for s in subs_of(t['id'], q.get('season_number'), q.get('episode_number'), langs)]
        page = int(q.get('page', 1))
        pages = max(1, -(-len(subs) // per_page))
        body = {'status': True, 'currentPage': page, 'totalPages': pages,
                'results': [{'name': t['title'], 'imdb_id': t['imdb'], 'tmdb_id': t['id'], 'year': int(t['year']),
                             'type': t['kind']} for t in ts]}
        if q.get('imdb_id') or q.get('tmdb_id'):
            body['subtitles'] = [{'release_name': s['release'], 'language': s['lang'].upper(),
                                  'url': '/subtitle/%d-%d.zip' % (s['title'], s['id']),
                                  'season': int(s['season'] or 0), 'episode': int(s['episode'] or 0)}
                                 for s in subs[(page - 1) * per_page:page * per_page]]
        self.send(200, body)

    def subdl_dl(self, method, path):
        m = re.fullmatch(r'subtitle/\d+-(\d+)\.zip', path)
        s = sub_by_id(m.group(1)) if m else None
        self.send(200, zipped(s), 'application/zip') if s else self.send(404, 'not found', 'text/plain')

    # indexsubtitle.cc
    def indexsubtitle(self, method, path):
        if method == 'POST' and path == 'search':
            return self.send(200, [{'title': '%s (%s)' % (t['title'], t['year']), 'url': '/subtitles/%s-%d' % (
                words(t['title']).replace(' ', '-'), t['id'])} for t in find_titles(self.q.get('query'))])
        m = re.fullmatch(r'subtitles/[a-z0-9-]*?-?(\d+)', path)
        if m and int(m.group(1)) in TITLES:
            t = TITLES[int(m.group(1))]
            rows = [{'language': LANGS.get(s['lang'], s['lang']), 'title': s['release'].replace('.', ' '),
                     'url': '/%s/%d' % (path, s['id'])} for s in subs_of(t['id'])]
            page = ('<html><head><title>%s</title></head><body><table id="example"></table><script>\n'
                    "$(document).ready(function() { $('#example').DataTable({ data: %s, columns: [{data:'language'},"
                    "{data:'title'}] }); });\n</script></body></html>") % (t['title'], json.dumps(rows))
            return self.send(200, page, 'text/html')
        if method == 'POST' and path == 'subtitlesInfo':
            s = sub_by_id(self.q.get('id'))
            if not s or not self.q.get('url', '').endswith('/%d' % s['id']):
                return self.send(200, {'id': None, 'token': None})
            return self.send(200, {'id': s['id'], 'token': hashlib.sha1(('idx%d' % s['id']).encode()).hexdigest()[:16]})
        m = re.fullmatch(r'd/(\d+)/\d+/([0-9a-f]+)/.*\.zip', path)
        s = sub_by_id(m.group(1)) if m else None
        if s and m.group(2) == hashlib.sha1(('idx%d' % s['id']).encode()).hexdigest()[:16]:
            return self.send(200, zipped(s), 'application/zip')
        self.send(404, 'not found', 'text/plain')

    # Addic7ed (HTML pages as the scraper reads them)
    def addic7ed(self, method, path):
        if path == 'srch.php':
            m = re.match(r'(.*?)\s+S(\d+)E(\d+)$', self.q.get('search', ''), re.I)
            name, se, ep = (m.group(1), int(m.group(2)), int(m.group(3))) if m else (self.q.get('search', ''), None, None)
            links = ''
            for t in find_titles(name):
                for s_, e_ in sorted({(int(s['season']), int(s['episode'])) for s in subs_of(t['id'], se, ep) if s['season']}):
                    links += '<tr><td><a href="serie/%s/%d/%d/episode">%s - %02dx%02d - Episode</a></td></tr>' % (
                        quote(t['title']), s_, e_, t['title'], s_, e_)
            page = ('<html><head><title>Search results</title></head><body><div id="container"><table><tbody>'
                    '<tr><td>top</td></tr><tr><td>left</td><td><table><tbody>%s</tbody></table></td></tr>'
                    '</tbody></table></div></body></html>') % links
            return self.send(200, page, 'text/html')
        m = re.fullmatch(r'serie/([^/]+)/(\d+)/(\d+)/.*', path)
        if m:
            ts = [t for t in TITLES.values() if t['title'] == unquote(m.group(1))]
            tables = ''.join(('<table><tbody><tr><td class="NewsTitle">Version %s, 0.00 MBs</td></tr>'
                              '<tr><td class="language">%s</td><td><a class="face-button" href="updated/%d">Download</a>'
                              '</td></tr></tbody></table>') % (s['release'], LANGS.get(s['lang'], s['lang']), s['id'])
                             for t in ts for s in subs_of(t['id'], m.group(2), m.group(3)))
            page = ('<html><head><title>%s</title></head><body><div id="container95m"><table><tbody>'
                    '<tr><td>head</td></tr><tr><td>left</td><td>%s</td></tr></tbody></table></div></body></html>') % (
                m.group(1), tables)
            return self.send(200, page, 'text/html')
        m = re.fullmatch(r'updated/(\d+)', path)
        s = sub_by_id(m.group(1)) if m else None
        self.send(200, file_bytes(s), 'text/plain') if s else self.send(404, 'not found', 'text/plain')

    # IMDb suggestions (JSONP)
    def suggests(self, method, path):
        m = re.fullmatch(r'([^/]+)/(.+)\.json', path)
        q = m.group(2) if m else ''
        d = [{'l': t['title'], 'id': t['imdb'], 'y': int(t['year']), 'q': 'feature' if t['kind'] == 'movie' else 'TV series'}
             for t in find_titles(q)]
        self.send(200, 'imdb$%s(%s)' % (q.replace(' ', '_'), json.dumps({'v': 1, 'q': q, 'd': d})), 'application/javascript')

    # The app's own REST API (apiServer)
    def rest(self, method, path):
        if path == 'languages':
            return self.send(200, {c: n.upper() for c, n in LANGS.items()})
        if path == 'providers':
            return self.send(200, {'PODNAPISI': 'Podnapisi'})
        if method == 'POST' and path == 'download':
            s = sub_by_id(json.loads(self.body() or '{}').get('url'))
            return self.send(200, file_bytes(s), 'application/octet-stream') if s else self.send(404, {'error': 'no file'})
        if method == 'POST' and path == 'search/subtitles':
            v = json.loads(self.body() or '{}')
            lv = v.get('localVideo') or {}
            langs = self.q.get('languages', '').split(',') if self.q.get('languages') else None
            t = TITLES.get(int(v.get('id') or 0))
            return self.send(200, [self.rest_sub(s, v) for s in (subs_of(t['id'], lv.get('seasonNumber'),
                                   lv.get('episodeNumber'), langs) if t else [])])
        m = re.fullmatch(r'search/subtitles/([0-9a-f]+)', path)
        if m:
            langs = self.q.get('languages', '').split(',') if self.q.get('languages') else None
            return self.send(200, [self.rest_sub(s, {'id': str(s['title']), 'name': TITLES[s['title']]['title'],
                                                     'provider': 'PODNAPISI'})
                                   for s in SUBS if s['hash'] == m.group(1) and (not langs or s['lang'] in langs)])
        if path.startswith('search/'):
            provider = self.q.get('providers') or 'PODNAPISI'
            query = path[len('search/'):]
            m = re.search(r'\s+S(\d+)(?:E(\d+))?$', query, re.I)
            name = re.sub(r'\s+S\d+(E\d+)?$|\s*\(\d{4}\)$', '', query, flags=re.I)
            return self.send(200, [{'id': str(t['id']), 'name': '%s (%s)' % (t['title'], t['year']), 'url': str(t['id']),
                                    'provider': provider, 'localVideo': {
                                        'name': t['title'], 'year': t['year'], 'searchQuery': query, 'imdbId': t['imdb'],
                                        'type': 'MOVIE' if t['kind'] == 'movie' else 'TV',
                                        'seasonNumber': m and str(int(m.group(1))), 'episodeNumber': m and m.group(2)
                                        and str(int(m.group(2)))}} for t in find_titles(name)])
        self.send(404, {'error': 'not found'})

    @staticmethod
    def rest_sub(s, video):
        lang = next((k for k in ('ENGLISH', 'DUTCH', 'FRENCH', 'GERMAN', 'SPANISH')
                     if LANGS.get(s['lang'], '').upper() == k), 'UNKNOWN')
        return {'id': str(s['id']), 'version': s['release'], 'url': str(s['id']), 'language': lang, 'sync': False,
                'video': video}


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    server.daemon_threads = True
    print('PORT %d' % server.server_address[1], flush=True)
    server.serve_forever()
