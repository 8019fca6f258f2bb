"""Watch & Rate endpoints of the API stand-in: the category tabs, the videos (browse, search, sort,
paging), their ratings by the users and their views."""
from core import api, ok, fail, media_url, text

PAGE_SIZE = 10
# the app's sort codes: 0 as listed, 1 newest, 2 oldest, 3 most viewed
ORDERS = {'0': 'w.sort_order, w.id', '1': 'w.date DESC, w.id DESC', '2': 'w.date, w.id',
          '3': 'w.views DESC, w.id'}


def rate_text(average):
    """The average rating as the cells show it: one decimal at most ("8.5", "7"); "0" unrated."""
    return '%g' % round(average or 0, 1)


def watch_rows(req, where, args, order, limit=None, offset=0):
    """Video rows with the keys the app reads; "rated" is "1" for the videos the user rated."""
    sql = ('SELECT w.*, u.name AS artist_name, '
           '(SELECT AVG(r.rating) FROM watch_ratings r WHERE r.watch_id = w.id) AS rate, '
           '(SELECT COUNT(*) FROM watch_ratings r WHERE r.watch_id = w.id AND r.user_id = ?) AS rated '
           'FROM watch_videos w JOIN users u ON u.id = w.artist_id WHERE w.status = 1 AND ' + where +
           ' ORDER BY ' + order)
    params = [req.user_id()] + list(args)
    if limit is not None:
        sql += ' LIMIT ? OFFSET ?'
        params += [limit, offset]
    return [{
        'id': text(w['id']), 'audition_name': w['audition_name'], 'artist_name': w['artist_name'],
        'production': w['production'], 'url': w['url'], 'category': text(w['category']),
        'status': text(w['status']), 'sort_order': text(w['sort_order']), 'views': text(w['views']),
        'rate': rate_text(w['rate']), 'date': w['date'], 'desc': w['description'],
        'artist_id': text(w['artist_id']), 'rated': '1' if w['rated'] else '0',
    } for w in req.db.all(sql, params)]


@api('getsubcats')
def get_sub_cats(req):
    rows = req.db.all('SELECT * FROM watch_categories WHERE catid = ? AND status = 1 ORDER BY sort_order, id',
                      (req.args[0] if req.args else '',))
    if not rows:
        return fail('No category found')
    return ok(data=[{k: text(v) for k, v in r.items()} for r in rows])


@api('getwatch')
def get_watch(req):
    """One page of a category's videos ("cat" "0": all of them) in the order of "sort"."""
    page_no = max(1, int(req.get('page', '1') or 1))
    cat = req.get('cat', '0')
    where, args = ('1', ()) if cat in ('', '0') else ('w.category = ?', (cat,))
    count = req.db.one('SELECT COUNT(*) AS n FROM watch_videos w WHERE w.status = 1 AND ' + where, args)['n']
    rows = watch_rows(req, where, args, ORDERS.get(req.get('sort'), ORDERS['0']),
                      limit=PAGE_SIZE, offset=(page_no - 1) * PAGE_SIZE)
    if not rows:
        return fail('No video found', count=text(count))
    return ok(count=text(count), data=rows)


@api('searchwatch')
def search_watch(req):
    """Videos whose name, artist or description holds the keyword; "description" instead of "desc"."""
    like = '%' + req.get('keyword').strip() + '%'
    rows = watch_rows(req, '(w.audition_name LIKE ? OR u.name LIKE ? OR w.description LIKE ?)',
                      (like, like, like), ORDERS['0'])
    for row in rows:
        row['description'] = row.pop('desc')
    if not rows:
        return fail('No video found', count='0')
    return ok(count=text(len(rows)), data=rows)


@api('ratewatch')
def rate_watch(req):
    """Stores the user's rating (1..10) of a video; a second rating replaces the first."""
    user, rating = req.user_id(), req.get('rating')
    if not req.db.one('SELECT id FROM users WHERE id = ?', (user,)):
        return fail('Please login to rate')
    if not req.db.one('SELECT id FROM watch_videos WHERE id = ?', (req.get('watch'),)):
        return fail('Video not found')
    if not rating.isdigit() or not 1 <= int(rating) <= 10:
        return fail('Please choose a rating from 1 to 10')
    req.db.run('INSERT OR REPLACE INTO watch_ratings (watch_id, user_id, rating) VALUES (?, ?, ?)',
               (req.get('watch'), user, int(rating)))
    return ok(msg='Thank you for rating')


@api('getratings')
def get_ratings(req):
    rows = req.db.all('SELECT r.rating, u.id, u.name, u.avatar FROM watch_ratings r JOIN users u ON u.id = r.user_id '
                      'WHERE r.watch_id = ? ORDER BY u.name', (req.get('watchid'),))
    if not rows:
        return fail('No ratings yet')
    return ok(data=[{'artist_name': r['name'], 'artist_img': media_url(r['avatar']), 'rating': text(r['rating']),
                     'artist_id': text(r['id'])} for r in rows])


@api('viewwatch')
def view_watch(req):
    """Counts a view of the video "watch"."""
    if not req.db.one('SELECT id FROM watch_videos WHERE id = ?', (req.get('watch'),)):
        return fail('Video not found')
    req.db.run('UPDATE watch_videos SET views = views + 1 WHERE id = ?', (req.get('watch'),))
    views = req.db.one('SELECT views FROM watch_videos WHERE id = ?', (req.get('watch'),))['views']
    return ok(msg='View counted', views=text(views))
