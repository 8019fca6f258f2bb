"""Artist gallery endpoints of the API stand-in: the artists are the app's users. Lists, search,
sort, the filter and its categories, likes, and the read-only profile of another artist (views,
likes, rating, photos, video, experience)."""
import datetime

from core import api, ok, fail, media_url, text

PAGE_SIZE = 10
RATING_SQL = '(SELECT ROUND(COALESCE(AVG(r.rating), 0), 1) FROM artist_ratings r WHERE r.artist_id = u.id)'
# the sort codes the gallery sends: 0 as listed (newest first), 1 newest, 2 oldest, 3 most viewed
SORTS = {'0': 'u.created_at DESC, u.id DESC', '1': 'u.created_at DESC, u.id DESC',
         '2': 'u.created_at ASC, u.id ASC', '3': 'u.views DESC, u.id ASC'}


def artist_rows(req, where='1', args=(), order='u.created_at DESC, u.id DESC', limit=None, offset=0):
    """Artist rows with the keys the app's lists read, for the user in "artist"."""
    viewer = req.user_id()
    sql = ('SELECT u.*, c.name AS city_name, '
           '(SELECT COUNT(*) FROM artist_likes l WHERE l.artist_id = u.id) AS likecount, '
           '(SELECT COUNT(*) FROM artist_likes l WHERE l.artist_id = u.id AND l.user_id = ?) AS liked, '
           + RATING_SQL + ' AS rating '
           'FROM users u LEFT JOIN cities c ON c.id = u.city_id WHERE u.id != ? AND ' + where +
           ' ORDER BY ' + order)
    params = [viewer, viewer] + list(args)
    if limit is not None:
        sql += ' LIMIT ? OFFSET ?'
        params += [limit, offset]
    return [{
        'id': text(u['id']), 'name': u['name'], 'views': text(u['views']), 'like': '1' if u['liked'] else '0',
        'likecount': text(u['likecount']), 'ratings': text(u['rating']), 'img': media_url(u['avatar']),
        'city': text(u['city_name']), 'skills': u['skills'], 'artist_type': u['artist_type'],
        'artist_typeOne': u['artist_type'].split(',')[0], 'Elite': text(u['elite']),
    } for u in req.db.all(sql, params)]


def sort_order(req):
    return SORTS.get(req.get('sort'), SORTS['0'])


@api('getartistlist')
def get_artist_list(req):
    page_no = max(1, int(req.get('page', '1') or 1))
    viewer = req.user_id()
    count = req.db.one('SELECT COUNT(*) AS n FROM users WHERE id != ?', (viewer,))['n']
    rows = artist_rows(req, order=sort_order(req), limit=PAGE_SIZE, offset=(page_no - 1) * PAGE_SIZE)
    if not rows:
        return fail('No artist found', count=text(count))
    return ok(count=text(count), data=rows)


@api('searchartist')
def search_artist(req):
    rows = artist_rows(req, 'u.name LIKE ?', ('%' + req.get('keyword').strip() + '%',), sort_order(req))
    if not rows:
        return fail('No artist found', count='0')
    return ok(count=text(len(rows)), data=rows)


def inches(height):
    """A height as the app writes it, feet.inches ("5.10" is 5 ft 10 in, not 5.1 ft), in inches."""
    feet, _, inch = (height or '').strip().partition('.')
    if not feet.isdigit() or not (inch or '0').isdigit():
        return None
    return int(feet) * 12 + int(inch or '0')


def age(dob):
    """Whole years from a yyyy-mm-dd birth date to today (None if unknown)."""
    try:
        born = datetime.date.fromisoformat(dob)
    except (TypeError, ValueError):
        return None
    today = datetime.date.today()
    return today.year - born.year - ((today.month, today.day) < (born.month, born.day))


# filter categories: id the app sends back -> (label, column; a comma list of values in the store)
LIST_CATEGORIES = [('artist_categories', 'Artist type', 'u.artist_type'), ('artist_gender', 'Gender', 'u.gender'),
                   ('city_name', 'City', 'c.name'), ('haircolor', 'Hair colour', 'u.hair_color'),
                   ('eyecolor', 'Eye colour', 'u.eye_color'), ('skincolor', 'Skin colour', 'u.skin_color'),
                   ('ethenicity', 'Ethnicity', 'u.ethnicity'), ('interests', 'Interests', 'u.interests')]
# range categories: id -> (label, SQL value compared with the "min,max" the app sends)
RANGE_CATEGORIES = [('height', 'Height', 'inches(u.height)'), ('age', 'Age', 'age(u.dob)'),
                    ('weight', 'Weight', "CAST(NULLIF(u.weight, '') AS REAL)"),
                    ('chest', 'Chest', "CAST(NULLIF(u.chest, '') AS REAL)"),
                    ('bust', 'Bust', "CAST(NULLIF(u.bust, '') AS REAL)"), ('ratings', 'Ratings', RATING_SQL)]


def with_functions(req):
    req.db.conn.create_function('inches', 1, inches)
    req.db.conn.create_function('age', 1, age)


@api('getartistattributes')
def get_artist_attributes(req):
    data = [{'id': 'image', 'value': 'Profile with image', 'values': []}]
    for key, label, column in LIST_CATEGORIES:
        counts = {}
        for row in req.db.all('SELECT ' + column + ' AS v FROM users u LEFT JOIN cities c ON c.id = u.city_id'):
            for value in {v.strip() for v in (row['v'] or '').split(',') if v.strip()}:
                counts[value] = counts.get(value, 0) + 1
        if counts:
            data.append({'id': key, 'value': label,
                         'values': [{'attr': v, 'count': text(n)} for v, n in sorted(counts.items())]})
        if key == 'artist_categories':
            data += [{'id': k, 'value': label, 'values': []} for k, label, _ in RANGE_CATEGORIES]
    return ok(data=data)


@api('filterartist')
def filter_artist(req):
    """The gallery's filter: every criterion named in "attr" that has a value, all of them at once."""
    with_functions(req)
    where, args = [], []
    attrs = [a.strip().lower() for a in req.get('attr').split(',')]
    for key, _, column in LIST_CATEGORIES:
        values = [v.strip() for v in req.get(key).split(',') if v.strip()] if key in attrs else []
        if values:
            where.append('(' + ' OR '.join(["(',' || " + column + " || ',') LIKE ?"] * len(values)) + ')')
            args += ['%,' + v + ',%' for v in values]
    for key, _, column in RANGE_CATEGORIES:
        if key not in attrs or not req.get(key):
            continue
        if key == 'age':  # every age of the range, comma separated
            ages = [int(a) for a in req.get(key).split(',') if a.strip().isdigit()]
            where.append(column + ' IN (' + ','.join('?' * len(ages)) + ')')
            args += ages
            continue
        low, _, high = req.get(key).partition(',')
        for bound, op in ((low, '>='), (high, '<=')):
            if bound.strip():
                where.append(column + ' ' + op + ' ?')
                args.append(inches(bound) if key == 'height' else float(bound))
    if 'image' in attrs and req.get('image') == '1':
        where.append("u.avatar != ''")
    rows = artist_rows(req, ' AND '.join(where) or '1', args, sort_order(req))
    if not rows:
        return fail('No artist found', count='0')
    return ok(count=text(len(rows)), data=rows)


@api('likeartist')
def like_artist(req):
    artist, user = req.user_id('artist'), req.user_id('likedby')
    if not req.db.one('SELECT id FROM users WHERE id = ?', (artist,)) or not user:
        return fail('Artist not found')
    if req.db.one('SELECT 1 AS x FROM artist_likes WHERE artist_id = ? AND user_id = ?', (artist, user)):
        return fail('You already like this artist')
    req.db.run('INSERT INTO artist_likes (artist_id, user_id) VALUES (?, ?)', (artist, user))
    return ok(msg='You like this artist')


@api('unlike')
def unlike_artist(req):
    if not req.db.one('SELECT 1 AS x FROM artist_likes WHERE artist_id = ? AND user_id = ?',
                      (req.user_id('artist'), req.user_id('likedby'))):
        return fail('You do not like this artist')
    req.db.run('DELETE FROM artist_likes WHERE artist_id = ? AND user_id = ?',
               (req.user_id('artist'), req.user_id('likedby')))
    return ok(msg='You no longer like this artist')


@api('getartistlikes')
def get_artist_likes(req):
    rows = req.db.all('SELECT u.id, u.name, u.avatar FROM artist_likes l JOIN users u ON u.id = l.user_id '
                      'WHERE l.artist_id = ? ORDER BY u.name', (req.get('id'),))
    if not rows:
        return fail('No likes yet')
    return ok(data=[{'id': text(r['id']), 'name': r['name'], 'img': media_url(r['avatar'])} for r in rows])


@api('getprofile')
def get_profile(req):
    """An artist's profile (the artist in "artist"): their counts, and for the artist's own dashboard
    their name, picture and which touchpoints they have answered (api_profile.py)."""
    from api_profile import touchpoint_flags
    user = req.db.one('SELECT u.id, u.name, u.avatar, u.views, ' + RATING_SQL + ' AS rating, '
                      '(SELECT COUNT(*) FROM artist_likes l WHERE l.artist_id = u.id) AS likecount '
                      'FROM users u WHERE u.id = ?', (req.user_id('artist'),))
    if not user:
        return fail('Artist not found')
    return ok(data=dict(touchpoint_flags(req, user['id']), views=text(user['views']), likecount=text(user['likecount']),
                        ratings=text(user['rating']), artist_name=user['name'], img=media_url(user['avatar'])))


@api('getphotos')
def get_photos(req):
    rows = req.db.all('SELECT file FROM photos WHERE user_id = ? ORDER BY slot', (req.user_id('id'),))
    return ok(data=[{'img': media_url(r['file'])} for r in rows])


@api('getvideo')
def get_video(req):
    row = req.db.one('SELECT file FROM videos WHERE user_id = ? ORDER BY id DESC', (req.user_id('id'),))
    return ok(data={'vid1': media_url(row['file']) if row else ''})


@api('artist')
def artist_experience(req):
    """An artist's experiences: "experience" 0 for a fresher (none stored), else 1, and the entries."""
    rows = req.db.all('SELECT experience, description FROM experiences WHERE user_id = ? ORDER BY experience',
                      (req.user_id('artist'),))
    return ok(experience='1' if rows else '0', data=rows)


@api('experience_data')
def experience_kinds(req):
    """The kinds of experience an artist can have (the app reads them under "msg")."""
    return ok(msg=[{'experience': r['name']} for r in req.db.all('SELECT name FROM experience_kinds ORDER BY id')])
