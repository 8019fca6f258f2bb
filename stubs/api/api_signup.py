"""Sign-up and log-in endpoints of the API stand-in: the country codes, registration, and the
one-time codes, which are written to the log instead of being sent by SMS."""
import secrets

from core import api, ok, fail, text, log


def dial(code):
    return code.lstrip('+')


def user_by_mobile(req, mobile):
    """The user of a mobile as the app sends it: dial code and number, e.g. 919800000001."""
    return req.db.one("SELECT * FROM users WHERE replace(country_code, '+', '') || mobile = ?", (mobile,))


def send_code(req, mobile):
    code = '%06d' % secrets.randbelow(1000000)
    req.db.run('INSERT OR REPLACE INTO otp_codes (mobile, code) VALUES (?, ?)', (mobile, code))
    log('SMS to %s: your eAudition code is %s' % (mobile, code))


@api('getcountries')
def get_countries(req):
    rows = req.db.all('SELECT id, sortname, name, phone_code FROM countries ORDER BY name')
    return ok(data=[{'id': text(r['id']), 'sortname': r['sortname'], 'name': r['name'], 'phonecode': dial(r['phone_code'])}
                    for r in rows])


@api('newregister')
def new_register(req):
    code, mobile, email = dial(req.get('code')), req.get('mobile'), req.get('email').strip()
    if user_by_mobile(req, mobile):
        return fail('This mobile number is already registered. Please sign in.')
    if req.db.one('SELECT id FROM users WHERE lower(email) = lower(?)', (email,)):
        return fail('This e-mail id is already registered.')
    number = mobile[len(code):] if code and mobile.startswith(code) else mobile
    user_id = req.db.run('INSERT INTO users (name, email, country_code, mobile, dob, gender) VALUES (?, ?, ?, ?, ?, ?)',
                         (req.get('name'), email, '+' + code, number, req.get('dob'), req.get('gender')))
    log('registered user %d: name %s, email %s, mobile +%s %s, dob %s, gender %s'
        % (user_id, req.get('name'), email, code, number, req.get('dob'), req.get('gender')))
    send_code(req, mobile)
    return ok(msg='Registered successfully. Enter the code sent to your mobile number.')


@api('nsend_phone', 'nsendotp')
def send_phone(req):
    mobile = req.get('mobile')
    if not user_by_mobile(req, mobile):
        return fail('This mobile number is not registered. Please sign up.')
    send_code(req, mobile)
    return ok(msg='A code has been sent to your mobile number.')


@api('verifyotp')
def verify_otp(req):
    mobile = req.get('mobile')
    row = req.db.one('SELECT code FROM otp_codes WHERE mobile = ?', (mobile,))
    user = user_by_mobile(req, mobile)
    if not row or not user or row['code'] != req.get('otp').strip():
        return fail('Invalid OTP. Please enter the code sent to your mobile number.')
    req.db.run('DELETE FROM otp_codes WHERE mobile = ?', (mobile,))
    return ok(msg='Verified successfully.',
              data={'id': text(user['id']), 'name': user['name'], 'email': user['email'], 'mobile': mobile})
