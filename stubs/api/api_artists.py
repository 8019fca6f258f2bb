"""Artist list endpoints of the API stand-in: the artists are the app's users."""
from core import api, ok, fail, media_url, text

PAGE_SIZE = 10


def artist_rows(req, where='1', args=(), order='u.created_at DESC, u.id DESC', limit=None, offset=0):
    """Artist rows with the keys the app's lists read, for the user in "artist"."""
    viewer = req.user_id()
    sql = ('SELECT u.*, c.name AS city_name, '
           '(SELECT COUNT(*) FROM artist_likes l WHERE l.artist_id = u.id) AS likecount, '
           '(SELECT COUNT(*) FROM artist_likes l WHERE l.artist_id = u.id AND l.user_id = ?) AS liked, '
           '(SELECT ROUND(COALESCE(AVG(r.rating), 0), 1) FROM artist_ratings r WHERE r.artist_id = u.id) AS rating '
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


@api('getartistlist')
def get_artist_list(req):
    page_no = max(1, int(req.get('page', '1') or 1))
    viewer = req.user_id()
    count = req.db.one('SELECT COUNT(*) AS n FROM users WHERE id != ?', (viewer,))['n']
    rows = artist_rows(req, limit=PAGE_SIZE, offset=(page_no - 1) * PAGE_SIZE)
    if not rows:
        return fail('No artist found', count=text(count))
    return ok(count=text(count), data=rows)


@api('getartistlikes')
def get_artist_likes(req):
    rows = req.db.all('SELECT u.id, u.name, u.avatar FROM artist_likes l JOIN users u ON u.id = l.user_id '
                      'WHERE l.artist_id = ? ORDER BY u.name', (req.get('id'),))
    if not rows:
        return fail('No likes yet')
    return ok(data=[{'id': text(r['id']), 'name': r['name'], 'img': media_url(r['avatar'])} for r in rows])
