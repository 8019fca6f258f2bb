"""Profile endpoints of the API stand-in: the logged-in artist's own dashboard. About me, physical
details, the values the profile's pickers list, the profile evaluation touchpoints, e-mail
verification (the e-mail is written to the log), the change of mobile number with a one-time code
(as at sign-up), the photos and the profile picture (sent as Base64, stored in the media folder),
the experience and the tips. The header (getprofile), the photos list, the video and the experience
lists answer in api_artists.py."""
import base64
import binascii
import os
import secrets

from core import api, page, ok, fail, text, log, media_dir
from api_artists import age
from api_signup import dial, send_code, user_by_mobile

# the touchpoints of getprofile's flags; "rate" is the app's own rating prompt
TOUCHPOINTS = ('upload_video', 'watch_rate', 'artist_gallery', 'view_profile', 'cross_artist_gallery',
               'cross_video_upload', 'cross_view_profile', 'cross_watch_rate', 'rate')
MAX_PHOTOS = 5


def user(req, key='id'):
    return req.db.one('SELECT * FROM users WHERE id = ?', (req.user_id(key),))


def touchpoint_flags(req, user_id):
    """Each touchpoint as getprofile sends it: "1" once the artist has answered it, else "0"."""
    done = {r['touchpoint'] for r in req.db.all('SELECT touchpoint FROM touchpoints WHERE user_id = ?', (user_id,))}
    return {name: '1' if name in done else '0' for name in TOUCHPOINTS}


@api('getabout')
def get_about(req):
    u = user(req)
    if not u:
        return fail('Artist not found')
    # country_name and city_name carry the ids: the app matches them with the lists' ids
    return ok(data={
        'artist_name': u['name'], 'contact_number': (u['country_code'] + ' ' + u['mobile']).strip(),
        'email': u['email'], 'country_name': u['country_id'], 'state_id': u['state_id'], 'city_name': u['city_id'],
        'artist_gender': u['gender'], 'dob': u['dob'], 'age': text(age(u['dob'])),
        'artist_categories': u['artist_type'], 'interests': u['interests'], 'ethenicity': u['ethnicity'],
        'language_name': u['languages'], 'skills': u['skills'], 'artist_about': u['about'],
        'email_verified': text(u['email_verified'])})


def place_id(value):
    """An id of a country, state or city as the app sends it; "0" is none."""
    value = (value or '').strip()
    return '' if value == '0' else value


@api('updateaboutme')
def update_about_me(req):
    u = user(req)
    name, email = req.get('name').strip(), req.get('email').strip()
    if not u:
        return fail('Artist not found')
    if not name:
        return fail('Please enter your name')
    if req.db.one('SELECT id FROM users WHERE lower(email) = lower(?) AND id != ?', (email, u['id'])):
        return fail('This e-mail id is already registered.')
    verified = u['email_verified'] if email.lower() == u['email'].lower() else 0
    req.db.run('UPDATE users SET name = ?, email = ?, email_verified = ?, gender = ?, dob = ?, country_id = ?, '
               'state_id = ?, city_id = ?, interests = ?, ethnicity = ?, skills = ?, languages = ?, artist_type = ?, '
               'about = ? WHERE id = ?',
               (name, email, verified, req.get('gender'), req.get('dob'), place_id(req.get('country')),
                place_id(req.get('state_id')), place_id(req.get('city_id')), req.get('interest'), req.get('ethinicity'),
                req.get('skills'), req.get('language'), req.get('categories'), req.get('about'), u['id']))
    return ok(msg='Your profile has been updated.')


PHYSICAL = (('height', 'height'), ('weight', 'weight'), ('haircolor', 'hair_color'), ('eyecolor', 'eye_color'),
            ('skincolor', 'skin_color'), ('waist', 'waist'), ('chest', 'chest'), ('bust', 'bust'))


@api('getphysical')
def get_physical(req):
    u = user(req)
    if not u:
        return fail('Artist not found')
    return ok(data={key: u[column] for key, column in PHYSICAL})


@api('updatephysical')
def update_physical(req):
    u = user(req)
    if not u:
        return fail('Artist not found')
    req.db.run('UPDATE users SET ' + ', '.join(column + ' = ?' for _, column in PHYSICAL) + ' WHERE id = ?',
               [req.get(key).strip() for key, _ in PHYSICAL] + [u['id']])
    return ok(msg='Your physical details have been updated.')


@api('add_touchpoints')
def add_touchpoints(req):
    u, touchpoint = user(req, 'artist_id'), req.get('touchpoint')
    if not u or touchpoint not in TOUCHPOINTS:
        return fail('Unknown touchpoint')
    req.db.run('INSERT OR IGNORE INTO touchpoints (user_id, touchpoint) VALUES (?, ?)', (u['id'], touchpoint))
    return ok(msg='Thank you')


@api('verify_email')
def verify_email(req):
    u, email = user(req), req.get('email').strip()
    if not u or '@' not in email:
        return fail('Please enter a valid e-mail id')
    if u['email_verified'] and email.lower() == u['email'].lower():
        return fail('Your e-mail id is already verified.')
    token = secrets.token_hex(8)
    req.db.run('INSERT INTO email_links (token, user_id, email) VALUES (?, ?, ?)', (token, u['id'], email))
    log('E-mail to %s: Dear %s, verify your e-mail id at http://app.example/verify-email?token=%s'
        % (email, req.get('name'), token))
    return ok(msg='A verification e-mail has been sent to ' + email)


@page('/verify-email')
def verify_email_link(req):
    """The link of the verification e-mail: the address is verified while it is still the user's."""
    link = req.db.one('SELECT * FROM email_links WHERE token = ?', (req.get('token'),))
    if not link or not req.db.one('SELECT id FROM users WHERE id = ? AND lower(email) = lower(?)',
                                  (link['user_id'], link['email'])):
        return 'text/html; charset=utf-8', '<p>This link is no longer valid.</p>'
    req.db.run('UPDATE users SET email_verified = 1 WHERE id = ?', (link['user_id'],))
    req.db.run('DELETE FROM email_links WHERE user_id = ?', (link['user_id'],))
    return 'text/html; charset=utf-8', '<p>Your e-mail id %s is verified.</p>' % link['email']


@api('sendotp')
def send_otp(req):
    """A code to the new mobile number (dial code and number) of a change of number."""
    mobile = req.get('mobile')
    if not mobile.isdigit() or not req.get('code'):
        return fail('Please enter a valid mobile number')
    if user_by_mobile(req, mobile):
        return fail('This mobile number is already registered.')
    send_code(req, mobile)
    return ok(msg='A code has been sent to your new mobile number.')


@api('update_phone')
def update_phone(req):
    u, mobile, code = user(req), req.get('mobile'), dial(req.get('code'))
    row = req.db.one('SELECT code FROM otp_codes WHERE mobile = ?', (mobile,))
    if not u or not row or row['code'] != req.get('otp').strip() or not mobile.startswith(code):
        return fail('Invalid OTP. Please enter the code sent to your new mobile number.')
    req.db.run('DELETE FROM otp_codes WHERE mobile = ?', (mobile,))
    req.db.run('UPDATE users SET country_code = ?, mobile = ? WHERE id = ?', ('+' + code, mobile[len(code):], u['id']))
    return ok(msg='Your mobile number has been changed.')


@api('getstates')
def get_states(req):
    rows = req.db.all('SELECT id, name FROM states WHERE country_id = ? ORDER BY name', (req.get('country_id'),))
    return ok(data=[{'id': text(r['id']), 'name': r['name']} for r in rows])


@api('getcities')
def get_cities(req):
    rows = req.db.all('SELECT id, name FROM cities WHERE state_id = ? ORDER BY name', (req.get('stateid'),))
    return ok(data=[{'id': text(r['id']), 'name': r['name']} for r in rows])


def value_list(kind, key):
    """The picker list of one kind of profile value, each under the key the app reads."""
    def handler(req):
        rows = req.db.all('SELECT name FROM profile_values WHERE kind = ? ORDER BY name', (kind,))
        return ok(data=[{key: r['name']} for r in rows])
    return handler


for endpoint, kind, key in (('getinterests', 'interest', 'category_name'), ('getethen', 'ethnicity', 'ethnicity'),
                            ('getskill', 'skill', 'skill_name'), ('getartisttype', 'artist_type', 'category_name'),
                            ('api_language', 'language', 'language_name'), ('gethair', 'hair', 'haircolor'),
                            ('geteye', 'eye', 'eyecolor'), ('getskin', 'skin', 'skincolor')):
    api(endpoint)(value_list(kind, key))


def store_image(req, encoded, prefix):
    """A Base64 JPEG or PNG the app sent, written to the media folder: its stored name, or ''."""
    try:
        data = base64.b64decode(encoded, validate=True)
    except (binascii.Error, ValueError):
        return ''
    ext = '.jpg' if data.startswith(b'\xff\xd8') else '.png' if data.startswith(b'\x89PNG') else ''
    if not ext:
        return ''
    folder = media_dir(req.work)
    name = '%s_%d%s' % (prefix, len(os.listdir(folder)) + 1, ext)
    with open(os.path.join(folder, name), 'wb') as f:
        f.write(data)
    return name


def photo_files(req, user_id):
    return [r['file'] for r in req.db.all('SELECT file FROM photos WHERE user_id = ? ORDER BY slot', (user_id,))]


def save_photos(req, user_id, files):
    req.db.run('DELETE FROM photos WHERE user_id = ?', (user_id,))
    for slot, name in enumerate(files, 1):
        req.db.run('INSERT INTO photos (user_id, slot, file) VALUES (?, ?, ?)', (user_id, slot, name))


@api('updatephoto')
def update_photo(req):
    """img1..img5: the artist's photos are kept in order, at most five; imgN replaces the Nth, or
    is added after the last when there are fewer."""
    u = user(req)
    if not u:
        return fail('Artist not found')
    files, sent = photo_files(req, u['id']), 0
    for n in range(1, MAX_PHOTOS + 1):
        if not req.get('img%d' % n):
            continue
        name = store_image(req, req.get('img%d' % n), 'photo%d' % u['id'])
        if not name:
            return fail('The photo could not be read')
        if n <= len(files):
            files[n - 1] = name
        else:
            files.append(name)
        sent += 1
    if not sent:
        return fail('Please select a photo')
    save_photos(req, u['id'], files)
    return ok(msg='Photo uploaded successfully')


@api('removephoto')
def remove_photo(req):
    u, pos = user(req), req.get('pos')
    files = photo_files(req, u['id']) if u else []
    n = int(pos[3:]) if pos.startswith('img') and pos[3:].isdigit() else 0
    if not 1 <= n <= len(files):
        return fail('There is no photo to remove')
    del files[n - 1]
    save_photos(req, u['id'], files)
    return ok(msg='Photo removed successfully')


@api('updateprofile')
def update_profile_picture(req):
    """The profile picture: a Base64 image, or '' to remove it."""
    u = user(req)
    if not u:
        return fail('Artist not found')
    if not req.get('profile'):
        req.db.run("UPDATE users SET avatar = '' WHERE id = ?", (u['id'],))
        return ok(msg='Profile picture removed')
    name = store_image(req, req.get('profile'), 'avatar%d' % u['id'])
    if not name:
        return fail('The picture could not be read')
    req.db.run('UPDATE users SET avatar = ? WHERE id = ?', (name, u['id']))
    return ok(msg='Profile picture updated successfully')


@api('experience')
def update_experience(req):
    """fresher "1" (as the app sends it for an experienced artist): each kind, by its lowercased
    name, with its description; the kinds with one are kept. "0": a fresher, none kept."""
    u = user(req, 'artist_id')
    if not u:
        return fail('Artist not found')
    req.db.run('DELETE FROM experiences WHERE user_id = ?', (u['id'],))
    if req.get('fresher') == '1':
        for kind in req.db.all('SELECT name FROM experience_kinds ORDER BY id'):
            description = req.get(kind['name'].lower()).strip()
            if description:
                req.db.run('INSERT INTO experiences (user_id, experience, description) VALUES (?, ?, ?)',
                           (u['id'], kind['name'], description))
    return ok(msg='Your experience has been updated.')


@api('getfaqs')
def get_faqs(req):
    return ok(data=[{'question': r['question'], 'answer': r['answer']}
                    for r in req.db.all('SELECT question, answer FROM faqs ORDER BY id')])
