"""Dashboard endpoints of the API stand-in: the artist's submissions (withdraw, reminder e-mail),
bookmarks, requests received from auditioners and promotions; the account's deletion; the plans,
the subscription and the start of a payment.

Payment is not rebuilt: subscribe and onetime record a pending subscription and answer with the
stand-in's own payment page, which says the payment service is not available here. Nothing here
makes a subscription active (paid)."""
import html

from core import api, page, ok, fail, media_url, text, log

DATE = "strftime('%d-%m-%Y', {})"


def day(column):
    """A stored date as the app shows it (dd-mm-yyyy), '' for none."""
    return "CASE WHEN {0} = '' THEN '' ELSE {1} END".format(column, DATE.format(column))


@api('getmysubmission')
def get_my_submission(req):
    rows = req.db.all(
        'SELECT s.*, a.job_title, a.script_logo, r.name AS auditioner_name, '
        + day('s.added') + ' AS added_day, ' + day('s.reviewed') + ' AS review, '
        + day('s.shortlisted') + ' AS shortlisted_day, ' + day('s.selected') + ' AS selected_day, '
        + day('s.unselected') + ' AS unselected_day '
        'FROM submissions s JOIN auditions a ON a.id = s.audition_id JOIN auditioners r ON r.id = a.auditioner_id '
        'WHERE s.user_id = ? ORDER BY s.added DESC, s.id DESC', (req.user_id(),))
    if not rows:
        return fail('No submission found')
    return ok(data=[{
        'id': text(s['id']), 'video_url': media_url(s['video']), 'job_title': s['job_title'],
        'auditioner_name': s['auditioner_name'], 'script_logo': media_url(s['script_logo']),
        'added': s['added_day'], 'review': s['review'], 'shortlisted': s['shortlisted_day'],
        'selected': s['selected_day'], 'unselected': s['unselected_day'], 'status': s['status'],
        'reupload': s['reupload'], 'response': s['response'],
    } for s in rows])


@api('withdraw')
def withdraw(req):
    submission = req.db.one('SELECT id FROM submissions WHERE id = ?', (req.get('submission'),))
    if not submission:
        return fail('Submission not found')
    req.db.run('DELETE FROM submissions WHERE id = ?', (submission['id'],))
    return ok(msg='Your submission has been withdrawn.')


@api('followup')
def follow_up(req):
    """The reminder e-mail to the auditioner (written to the log), once, where one may be sent."""
    row = req.db.one(
        'SELECT s.id, s.reupload, a.job_title, r.name AS auditioner_name FROM submissions s '
        'JOIN auditions a ON a.id = s.audition_id JOIN auditioners r ON r.id = a.auditioner_id '
        'WHERE s.id = ? AND s.user_id = ?', (req.get('subid'), req.user_id()))
    if not row or row['reupload'] != '1':
        return fail('A reminder cannot be sent for this submission.')
    req.db.run("UPDATE submissions SET reupload = '2' WHERE id = ?", (row['id'],))
    log('E-mail to %s: %s reminds you to review the submission %s to %s'
        % (row['auditioner_name'], req.get('name'), row['id'], row['job_title']))
    return ok(msg='A reminder e-mail has been sent to %s.' % row['auditioner_name'])


def audition_rows(req, sql, args):
    return [{
        'job_id': text(a['id']), 'job_title': a['job_title'], 'sort_order': text(a['sort_order']),
        'script_logo': media_url(a['script_logo']), 'looking_for': a['looking_for'],
        'age': '%d-%d' % (a['age_min'], a['age_max']), 'deadline_date': a['deadline_date'],
        'auditioner_name': a['auditioner_name'], 'bookmark_id': text(a['bookmark_id']),
    } for a in req.db.all(sql, args)]


@api('getbookmarkbyartist')
def get_bookmarks(req):
    rows = audition_rows(req, 'SELECT a.*, r.name AS auditioner_name, b.id AS bookmark_id FROM bookmarks b '
                              'JOIN auditions a ON a.id = b.audition_id JOIN auditioners r ON r.id = a.auditioner_id '
                              'WHERE b.user_id = ? ORDER BY b.id DESC', (req.user_id(),))
    return ok(data=rows) if rows else fail('No bookmark found')


# also written by the auditions area (api_auditions.py) for the audition screen: one to keep at the merge
@api('receauditions')
def requests_received(req):
    rows = audition_rows(req, 'SELECT a.*, r.name AS auditioner_name, 0 AS bookmark_id FROM audition_requests q '
                              'JOIN auditions a ON a.id = q.audition_id JOIN auditioners r ON r.id = a.auditioner_id '
                              'WHERE q.user_id = ? ORDER BY q.added DESC', (req.user_id(),))
    return ok(data=rows) if rows else fail('No request received')


@api('mypromotions')
def my_promotions(req):
    rows = req.db.all('SELECT s.id, s.video, s.promotion_approved, a.job_title, ' + day('s.added') + ' AS added_day '
                      'FROM submissions s JOIN auditions a ON a.id = s.audition_id '
                      'WHERE s.user_id = ? AND s.promote = 1 ORDER BY s.added DESC, s.id DESC', (req.user_id(),))
    if not rows:
        return fail('No promotion found')
    return ok(data=[{'id': text(s['id']), 'job_title': s['job_title'], 'video_url': media_url(s['video']),
                     'added': s['added_day'], 'status': text(s['promotion_approved'])} for s in rows])


@api('deleteaccount')
def delete_account(req):
    user_id = req.user_id('id')
    if not req.db.one('SELECT id FROM users WHERE id = ?', (user_id,)):
        return fail('Account not found')
    req.db.run('DELETE FROM watch_videos WHERE artist_id = ?', (user_id,))
    req.db.run('DELETE FROM users WHERE id = ?', (user_id,))
    log('deleted user %d' % user_id)
    return ok(msg='Your account has been deleted.')


def plan_rows(req, kind):
    rows = req.db.all('SELECT * FROM plans WHERE kind = ? ORDER BY sort_order, id', (kind,))
    if not rows:
        return fail('No plan found')
    # the app reads "interval" with getInt: a number, not a string
    return ok(data=[{'plan_id': text(p['id']), 'plan_name': p['name'], 'plan_desc': p['description'],
                     'plan_amount': text(p['amount']), 'plan_currency': p['currency'], 'period': p['period'],
                     'interval': p['months'], 'text': p['text']} for p in rows])


@api('getplans')
def get_plans(req):
    return plan_rows(req, 'subscription')


@api('razorplans')
def razor_plans(req):
    return plan_rows(req, 'onetime')


@api('getsubscripitondetails')
def subscription_details(req):
    row = req.db.one("SELECT s.*, p.period FROM subscriptions s JOIN plans p ON p.id = s.plan_id "
                     "WHERE s.user_id = ? AND s.status = 'active' ORDER BY s.id DESC", (req.user_id('id'),))
    if not row:
        return fail('No subscription')
    return ok(data={'type': row['type'], 'start': row['start_date'], 'end': row['end_date'],
                    'status': 'Active', 'plan': row['period']})


def start_payment(req, kinds, sub_type):
    """A pending subscription of the plan, and the payment page that would take the payment."""
    user = req.db.one('SELECT id FROM users WHERE id = ?', (req.user_id(),))
    plan = req.db.one('SELECT * FROM plans WHERE id = ?', (req.get('plan_id'),))
    if not user or not plan or plan['kind'] not in kinds or req.get('amount') != text(plan['amount']):
        return fail('Please select a valid plan.')
    order = req.db.run('INSERT INTO subscriptions (user_id, plan_id, type) VALUES (?, ?, ?)',
                       (user['id'], plan['id'], sub_type))
    log('payment %d started: user %d, plan %d (%s)' % (order, user['id'], plan['id'], plan['name']))
    return ok(msg='Continue to the payment.', url='https://backend.example/payment?order=%d' % order)


@api('subscribe')
def subscribe(req):
    return start_payment(req, ('subscription',), '3')


@api('onetime')
def one_time(req):
    return start_payment(req, ('subscription', 'onetime'), '1')


@page('/payment')
def payment_page(req):
    row = req.db.one('SELECT p.name, p.amount, p.currency FROM subscriptions s JOIN plans p ON p.id = s.plan_id '
                     'WHERE s.id = ?', (req.get('order'),))
    what = '%s (%s %.2f)' % (row['name'], row['currency'], row['amount'] / 100) if row else 'this order'
    body = ('<h1>Payment</h1><p>Payment for %s: the payment service is not available here. '
            'Nothing has been charged and your subscription is unchanged.</p>' % html.escape(what))
    return 'text/html; charset=utf-8', '<html><head><title>Payment</title></head><body>%s</body></html>' % body
