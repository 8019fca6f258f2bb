"""Upload endpoints of the API stand-in: a video submitted to an audition (uploaded, or the
artist's stored introduction video), the check that a submission has arrived, the artist's
introduction video replaced, and the app's own rating prompt answered. Uploaded files are stored in
the media folder; a submission links the audition and the artist (getmysubmission lists it), and
the introduction video is the artist's row of videos (getvideo reads it)."""
from api_auditions import LIVE
from core import api, ok, fail, log


def refusal(req):
    """Why the artist in "artist" may not submit to the audition in "audition" ('' if they may)."""
    if not req.db.one('SELECT id FROM users WHERE id = ?', (req.user_id(),)):
        return 'Please log in again'
    if not req.db.one('SELECT id FROM auditions a WHERE a.id = ? AND ' + LIVE, (req.user_id('audition'),)):
        return 'This eAudition is closed.'
    if req.db.one('SELECT id FROM submissions WHERE user_id = ? AND audition_id = ?',
                  (req.user_id(), req.user_id('audition'))):
        return 'You have already submitted a video to this eAudition.'
    return ''


def submit(req, video):
    req.db.run('INSERT INTO submissions (user_id, audition_id, video, comment, promote) VALUES (?, ?, ?, ?, ?)',
               (req.user_id(), req.user_id('audition'), video, req.get('comment').strip(),
                1 if req.get('promote') == '1' else 0))
    return ok(msg='Your video has been submitted to the eAudition.')


@api('addsubmission')
def add_submission(req):
    refused = refusal(req) or ('' if 'vid' in req.files else 'Please select a video')
    if refused:
        return fail(refused)
    log('submission of user %d to audition %d: %s, "%s"'
        % (req.user_id(), req.user_id('audition'), req.files['vid'][0], req.get('comment')))
    return submit(req, req.save_file('vid', 'submission%d' % req.user_id()))


@api('submitfromprofile')
def submit_from_profile(req):
    video = req.db.one('SELECT file FROM videos WHERE user_id = ? ORDER BY id DESC', (req.user_id(),))
    refused = refusal(req) or ('' if video else 'Please upload your introduction video first.')
    return fail(refused) if refused else submit(req, video['file'])


@api('verifysubmission')
def verify_submission(req):
    if req.db.one('SELECT id FROM submissions WHERE user_id = ? AND audition_id = ?',
                  (req.user_id(), req.user_id('audition'))):
        return ok(msg='Your video has been submitted.')
    return fail('No submission found')


@api('updatevideo')
def update_video(req):
    user = req.db.one('SELECT id FROM users WHERE id = ?', (req.user_id('id'),))
    if not user or 'vid' not in req.files:
        return fail('Please select a video' if user else 'Artist not found')
    log('introduction video of user %d: %s' % (user['id'], req.files['vid'][0]))
    name = req.save_file('vid', 'intro%d' % user['id'])
    req.db.run('DELETE FROM videos WHERE user_id = ?', (user['id'],))
    req.db.run('INSERT INTO videos (user_id, file, promote) VALUES (?, ?, ?)',
               (user['id'], name, 1 if req.get('promote') == '1' else 0))
    return ok(msg='Your introduction video has been updated.')


@api('rate')
def rate(req):
    """The artist has rated the app: getprofile's "rate" flag is "1" from now on."""
    user = req.db.one('SELECT id FROM users WHERE id = ?', (req.user_id('artist_id'),))
    if not user:
        return fail('Please log in again')
    req.db.run("INSERT OR IGNORE INTO touchpoints (user_id, touchpoint) VALUES (?, 'rate')", (user['id'],))
    return ok(msg='Thank you for rating eAudition')
