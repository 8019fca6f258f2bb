"""Live eAuditions endpoints of the API stand-in: the list of open auditions (pages, sort, search,
the filter and its attributes), one audition's details, its production house, requirements,
script, references and terms, whether the user may upload to it, and the user's bookmarks."""
from api_artists import age, inches
from core import api, ok, fail, media_url, text

PAGE_SIZE = 10
LIVE = "a.deadline_date >= date('now')"
# the sort codes the list sends: 0 closing date, 1 newest, 2 oldest
SORTS = {'0': 'a.deadline_date ASC, a.id ASC', '1': 'a.created_at DESC, a.id DESC', '2': 'a.created_at ASC, a.id ASC'}
# profile fields (columns of users) an audition may need, as the user reads them
FIELDS = {'height': 'Height', 'weight': 'Weight', 'chest': 'Chest', 'bust': 'Bust', 'waist': 'Waist',
          'hair_color': 'Hair colour', 'eye_color': 'Eye colour', 'skin_color': 'Skin colour',
          'languages': 'Languages', 'skills': 'Skills'}


def audition_rows(req, where='1', args=(), limit=None, offset=0):
    """Rows of live auditions with the keys the lists read, "bookmarked" for the user in "artist"."""
    sql = ('SELECT a.*, EXISTS (SELECT 1 FROM bookmarks b WHERE b.audition_id = a.id AND b.user_id = ?) AS bookmarked '
           'FROM auditions a WHERE ' + LIVE + ' AND ' + where + ' ORDER BY ' + SORTS.get(req.get('sort'), SORTS['0']))
    params = [req.user_id()] + list(args)
    if limit is not None:
        sql += ' LIMIT ? OFFSET ?'
        params += [limit, offset]
    return [{
        'id': text(a['id']), 'job_title': a['job_title'], 'sort_order': text(a['sort_order']),
        'script_logo': media_url(a['script_logo']), 'looking_for': a['looking_for'],
        'age': '%d-%d' % (a['age_min'], a['age_max']), 'deadline_date': a['deadline_date'],
        'bookmarked': text(a['bookmarked']),
    } for a in req.db.all(sql, params)]


def live_count(req, where='1', args=()):
    return req.db.one('SELECT COUNT(*) AS n FROM auditions a WHERE ' + LIVE + ' AND ' + where, args)['n']


@api('geteauditions')
def get_eauditions(req):
    page_no = max(1, int(req.get('page', '1') or 1))
    count = live_count(req)
    rows = audition_rows(req, limit=PAGE_SIZE, offset=(page_no - 1) * PAGE_SIZE)
    if not rows:
        return fail('No Live eAudition found', count=text(count))
    return ok(count=text(count), data=rows)


@api('searchaudition')
def search_audition(req):
    like = '%' + req.get('keyword').strip() + '%'
    where = '(a.job_title LIKE ? OR a.looking_for LIKE ?)'
    rows = audition_rows(req, where, (like, like))
    if not rows:
        return fail('No search results found', count='0')
    return ok(count=text(len(rows)), data=rows)


@api('getattributes')
def get_attributes(req):
    """The filter's categories: a list one with each value and how many live auditions ask for it,
    a range one (age, height, weight, chest, bust) with no values."""
    data = []
    for c in req.db.all('SELECT * FROM audition_attributes ORDER BY sort_order'):
        values = [] if c['kind'] == 'range' else req.db.all(
            'SELECT v.value AS attr, COUNT(*) AS count FROM audition_values v JOIN auditions a ON a.id = v.audition_id '
            'WHERE v.attribute_id = ? AND ' + LIVE + ' GROUP BY v.value ORDER BY v.value', (c['id'],))
        data.append({'id': c['id'], 'value': c['name'],
                     'values': [{'attr': v['attr'], 'count': text(v['count'])} for v in values]})
    return ok(data=data)


def bound(attribute, value):
    """One end of a range as the filter sends it (heights in feet.inches); None for none."""
    value = value.strip()
    if attribute == 'height':
        return inches(value) if value else None
    return int(value) if value.isdigit() else None


@api('filteraudition')
def filter_audition(req):
    """Live auditions that ask for one of the ticked values of each category in "attr", whose ages
    take in one of the years sent, and whose ranges meet the ranges sent ("min,max", either end
    may be empty)."""
    kinds = {r['id']: r['kind'] for r in req.db.all('SELECT id, kind FROM audition_attributes')}
    where, args = [], []
    for key in [k for k in req.get('attr').split(',') if k in kinds]:
        values = req.get(key).split(',')
        if key == 'age':
            years = [int(v) for v in values if v.strip().isdigit()]
            if years:
                where.append('(' + ' OR '.join(['? BETWEEN a.age_min AND a.age_max'] * len(years)) + ')')
                args += years
        elif kinds[key] == 'range':
            low, high = (bound(key, v) for v in (values + [''])[:2])
            where.append('EXISTS (SELECT 1 FROM audition_ranges r WHERE r.audition_id = a.id AND r.attribute_id = ? '
                         'AND (? IS NULL OR r.max_value IS NULL OR r.max_value >= ?) '
                         'AND (? IS NULL OR r.min_value IS NULL OR r.min_value <= ?))')
            args += [key, low, low, high, high]
        elif [v for v in values if v]:
            picked = [v for v in values if v]
            where.append('EXISTS (SELECT 1 FROM audition_values v WHERE v.audition_id = a.id AND v.attribute_id = ? '
                         'AND v.value IN (' + ','.join('?' * len(picked)) + '))')
            args += [key] + picked
    condition = ' AND '.join(where) or '1'
    rows = audition_rows(req, condition, args)
    return ok(count=text(len(rows)), data=rows)


def audition(req, key='id'):
    return req.db.one('SELECT * FROM auditions WHERE id = ?', (req.user_id(key),))


@api('getauditioner')
def get_auditioner(req):
    """The audition's production house, with the user's bookmark and submission, and "expired"
    once its closing date has passed."""
    row = req.db.one(
        "SELECT p.*, a.auditioner_id, a.deadline_date < date('now') AS expired, c.name AS city_name, "
        'EXISTS (SELECT 1 FROM bookmarks b WHERE b.audition_id = a.id AND b.user_id = ?) AS bookmarked, '
        'EXISTS (SELECT 1 FROM submissions s WHERE s.audition_id = a.id AND s.user_id = ?) AS submission '
        'FROM auditions a JOIN auditioners p ON p.id = a.auditioner_id LEFT JOIN cities c ON c.id = p.city_id '
        'WHERE a.id = ?', (req.user_id(), req.user_id(), req.user_id('id')))
    if not row:
        return fail('No eAudition found')
    return ok(data={
        'auditioner_id': text(row['auditioner_id']),
        'auditioner_name': row['name'], 'auditioner_categories': row['categories'],
        'auditioner_website': row['website'], 'auditioner_twitter_page_url': row['twitter_url'],
        'auditioner_facebook_page_url': row['facebook_url'], 'auditioner_linkedin_page_url': row['linkedin_url'],
        'auditioner_google_page_url': row['google_url'], 'instagram_url': row['instagram_url'],
        'city_name': text(row['city_name']), 'bookmarked': text(row['bookmarked']), 'logo': media_url(row['logo']),
        'expired': text(row['expired']), 'submission': text(row['submission']),
    })


@api('getdescaudition')
def get_description(req):
    a = audition(req)
    if not a:
        return fail('No eAudition found')
    return ok(data={'job_title': a['job_title'], 'job_description': a['description'], 'job_remarks': a['remarks']})


@api('getauditionerdetails')
def get_auditioner_details(req):
    p = req.db.one('SELECT * FROM auditioners WHERE id = ?', (req.user_id('id'),))
    if not p:
        return fail('No production house found')
    return ok(data={'auditioner_name': p['name'], 'auditioner_ceo': p['ceo'],
                    'auditioner_founded_year': p['founded_year'], 'auditioner_about': p['about']})


def feet(value):
    return '%d.%d' % divmod(value, 12)


@api('getattrvalues')
def get_requirements(req):
    """What the audition asks of the artist: "value" the attribute's name, "attr" what it asks."""
    a = audition(req)
    if not a:
        return fail('No eAudition found')
    data = [{'value': 'Age', 'attr': '%d to %d years' % (a['age_min'], a['age_max'])}]
    for r in req.db.all('SELECT n.name, GROUP_CONCAT(v.value, \', \') AS picked FROM audition_values v '
                        'JOIN audition_attributes n ON n.id = v.attribute_id WHERE v.audition_id = ? '
                        'GROUP BY n.id ORDER BY n.sort_order', (a['id'],)):
        data.append({'value': r['name'], 'attr': r['picked']})
    for r in req.db.all('SELECT n.id, n.name, r.min_value, r.max_value FROM audition_ranges r '
                        'JOIN audition_attributes n ON n.id = r.attribute_id WHERE r.audition_id = ? '
                        'ORDER BY n.sort_order', (a['id'],)):
        unit = ' (feet.inches)' if r['id'] == 'height' else ' (kg)' if r['id'] == 'weight' else ' (inches)'
        show = feet if r['id'] == 'height' else str
        low, high = [show(v) if v is not None else '' for v in (r['min_value'], r['max_value'])]
        data.append({'value': r['name'], 'attr': (low + ' to ' + high if low and high else
                                                  'from ' + low if low else 'up to ' + high) + unit})
    return ok(data=data)


@api('auditionscript')
def get_script(req):
    a = audition(req)
    if not a or not a['script']:
        return fail('No script for this eAudition')
    return ok(data={'script': a['script']})


@api('getauditionterms')
def get_terms(req):
    a = audition(req)
    if not a or not a['terms']:
        return fail('No terms for this eAudition')
    return ok(data={'terms': a['terms']})


@api('getauditionrefer')
def get_references(req):
    rows = req.db.all('SELECT type, file FROM audition_references WHERE audition_id = ? ORDER BY id',
                      (req.user_id('id'),))
    if not rows:
        return fail('No references for this eAudition')
    return ok(data=[{'type': r['type'], 'url': media_url(r['file'])} for r in rows])


@api('check_fields')
def check_fields(req):
    """Whether the user may upload to the audition: "status1" false while their profile lacks a
    field the audition needs (the app then leads to the profile), "status2" false while their age
    is outside the audition's."""
    a = audition(req, 'audition_id')
    user = req.db.one('SELECT * FROM users WHERE id = ?', (req.user_id('artist_id'),))
    if not a or not user:
        return dict(status1='false', status2='false', msg='Please log in again')
    missing = [FIELDS[f] for f in a['needs'].split(',') if f in FIELDS and not user[f].strip()]
    years = age(user['dob'])
    fits = years is not None and a['age_min'] <= years <= a['age_max']
    msg = ''
    if not fits:
        msg = 'This eAudition is for artists aged %d to %d' % (a['age_min'], a['age_max'])
    if missing:
        msg = 'Please add to your profile: ' + ', '.join(missing)
    return dict(status1='false' if missing else 'true', status2='true' if fits else 'false', msg=msg)


@api('addbookmark')
def add_bookmark(req):
    user, a = req.user_id(), audition(req, 'audition')
    if not a or not req.db.one('SELECT id FROM users WHERE id = ?', (user,)):
        return fail('Could not bookmark this eAudition')
    req.db.run('INSERT OR IGNORE INTO bookmarks (user_id, audition_id) VALUES (?, ?)', (user, a['id']))
    return ok(msg='eAudition bookmarked')


@api('deletebookmark')
def delete_bookmark(req):
    args = (req.user_id(), req.user_id('audition'))
    if not req.db.one('SELECT id FROM bookmarks WHERE user_id = ? AND audition_id = ?', args):
        return fail('This eAudition is not bookmarked.')
    req.db.run('DELETE FROM bookmarks WHERE user_id = ? AND audition_id = ?', args)
    return ok(msg='Bookmark removed.')
