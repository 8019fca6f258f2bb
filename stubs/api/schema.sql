-- Schema of the API stand-in's SQLite store (made fresh on every start).

CREATE TABLE countries (id INTEGER PRIMARY KEY, name TEXT NOT NULL, phone_code TEXT NOT NULL);
CREATE TABLE states (id INTEGER PRIMARY KEY, country_id INTEGER NOT NULL REFERENCES countries(id), name TEXT NOT NULL);
CREATE TABLE cities (id INTEGER PRIMARY KEY, state_id INTEGER NOT NULL REFERENCES states(id), name TEXT NOT NULL);

-- the app's users; the artists of the gallery are users too
CREATE TABLE users (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL DEFAULT '',
    email TEXT NOT NULL DEFAULT '',
    country_code TEXT NOT NULL DEFAULT '',
    mobile TEXT NOT NULL DEFAULT '',
    dob TEXT NOT NULL DEFAULT '',
    gender TEXT NOT NULL DEFAULT '',
    country_id TEXT NOT NULL DEFAULT '',
    state_id TEXT NOT NULL DEFAULT '',
    city_id TEXT NOT NULL DEFAULT '',
    interests TEXT NOT NULL DEFAULT '',
    ethnicity TEXT NOT NULL DEFAULT '',
    skills TEXT NOT NULL DEFAULT '',
    languages TEXT NOT NULL DEFAULT '',
    artist_type TEXT NOT NULL DEFAULT '',
    about TEXT NOT NULL DEFAULT '',
    height TEXT NOT NULL DEFAULT '',
    weight TEXT NOT NULL DEFAULT '',
    waist TEXT NOT NULL DEFAULT '',
    chest TEXT NOT NULL DEFAULT '',
    bust TEXT NOT NULL DEFAULT '',
    hair_color TEXT NOT NULL DEFAULT '',
    eye_color TEXT NOT NULL DEFAULT '',
    skin_color TEXT NOT NULL DEFAULT '',
    avatar TEXT NOT NULL DEFAULT '',
    views INTEGER NOT NULL DEFAULT 0,
    elite INTEGER NOT NULL DEFAULT 0,
    email_verified INTEGER NOT NULL DEFAULT 0,
    created_at TEXT NOT NULL DEFAULT (datetime('now'))
);

CREATE TABLE artist_likes (
    artist_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    PRIMARY KEY (artist_id, user_id)
);

-- ratings of artists (0..10), shown on the gallery rows
CREATE TABLE artist_ratings (
    artist_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    rating REAL NOT NULL,
    PRIMARY KEY (artist_id, user_id)
);

-- the home screen's competition categories
CREATE TABLE report_categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL, image TEXT NOT NULL DEFAULT '');

-- sign-up (issue 3): the short country names the sign-up list shows, and the one-time code of
-- each mobile (dial code + number) until it is used
ALTER TABLE countries ADD COLUMN sortname TEXT NOT NULL DEFAULT '';
CREATE TABLE otp_codes (mobile TEXT PRIMARY KEY, code TEXT NOT NULL);

-- gallery: an artist's photos (slots 1..5, the app's img1..img5), videos, experiences and the
-- kinds of experience; files are in the media folder
CREATE TABLE photos (
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    slot INTEGER NOT NULL,
    file TEXT NOT NULL,
    PRIMARY KEY (user_id, slot)
);
CREATE TABLE videos (
    id INTEGER PRIMARY KEY,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    file TEXT NOT NULL
);
CREATE TABLE experience_kinds (id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE);
CREATE TABLE experiences (
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    experience TEXT NOT NULL,
    description TEXT NOT NULL DEFAULT '',
    PRIMARY KEY (user_id, experience)
);

-- area watch: Watch & Rate videos, their categories (the tabs) and the users' ratings (1..10)
CREATE TABLE watch_categories (
    id INTEGER PRIMARY KEY,
    catid INTEGER NOT NULL,
    name TEXT NOT NULL,
    sort_order INTEGER NOT NULL DEFAULT 0,
    status INTEGER NOT NULL DEFAULT 1
);
CREATE TABLE watch_videos (
    id INTEGER PRIMARY KEY,
    audition_name TEXT NOT NULL,
    artist_id INTEGER NOT NULL REFERENCES users(id),
    production TEXT NOT NULL DEFAULT '',
    url TEXT NOT NULL,
    category INTEGER NOT NULL REFERENCES watch_categories(id),
    status INTEGER NOT NULL DEFAULT 1,
    sort_order INTEGER NOT NULL DEFAULT 0,
    views INTEGER NOT NULL DEFAULT 0,
    description TEXT NOT NULL DEFAULT '',
    date TEXT NOT NULL
);
CREATE TABLE watch_ratings (
    watch_id INTEGER NOT NULL REFERENCES watch_videos(id) ON DELETE CASCADE,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    rating INTEGER NOT NULL,
    PRIMARY KEY (watch_id, user_id)
);

-- auditions (shared by the auditions, upload and dashboard issues): the production houses, their
-- auditions and what each looks for, the users' submissions and bookmarks
CREATE TABLE auditioners (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    categories TEXT NOT NULL DEFAULT '',
    website TEXT NOT NULL DEFAULT '',
    twitter_url TEXT NOT NULL DEFAULT '',
    facebook_url TEXT NOT NULL DEFAULT '',
    linkedin_url TEXT NOT NULL DEFAULT '',
    google_url TEXT NOT NULL DEFAULT '',
    instagram_url TEXT NOT NULL DEFAULT '',
    city_id INTEGER REFERENCES cities(id),
    logo TEXT NOT NULL DEFAULT '',
    ceo TEXT NOT NULL DEFAULT '',
    founded_year TEXT NOT NULL DEFAULT '',
    about TEXT NOT NULL DEFAULT ''
);
CREATE TABLE auditions (
    id INTEGER PRIMARY KEY,
    auditioner_id INTEGER NOT NULL REFERENCES auditioners(id),
    job_title TEXT NOT NULL,
    looking_for TEXT NOT NULL DEFAULT '',
    age_min INTEGER NOT NULL DEFAULT 0,
    age_max INTEGER NOT NULL DEFAULT 100,
    deadline_date TEXT NOT NULL,
    sort_order INTEGER NOT NULL DEFAULT 0,
    script_logo TEXT NOT NULL DEFAULT '',
    description TEXT NOT NULL DEFAULT '',
    remarks TEXT NOT NULL DEFAULT '',
    created_at TEXT NOT NULL DEFAULT (datetime('now'))
);
CREATE TABLE submissions (
    id INTEGER PRIMARY KEY,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    video TEXT NOT NULL DEFAULT '',
    comment TEXT NOT NULL DEFAULT '',
    promote INTEGER NOT NULL DEFAULT 0,
    status TEXT NOT NULL DEFAULT '0',
    reupload TEXT NOT NULL DEFAULT '',
    response TEXT NOT NULL DEFAULT '',
    added TEXT NOT NULL DEFAULT (datetime('now'))
);
CREATE TABLE bookmarks (
    id INTEGER PRIMARY KEY,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    UNIQUE (user_id, audition_id)
);

-- area dashboard (issue 6): the dates of a submission's stages (reviewed, shortlisted, and the
-- result: selected or not) and whether the promotion the artist asked for is approved; the
-- auditions that auditioners asked an artist to take part in; the plans (renewing subscriptions
-- and one-time payments, amounts in hundredths); and the users' subscriptions, which a started
-- payment leaves 'pending': nothing in the stand-in makes one 'active' (paid)
ALTER TABLE submissions ADD COLUMN reviewed TEXT NOT NULL DEFAULT '';
ALTER TABLE submissions ADD COLUMN shortlisted TEXT NOT NULL DEFAULT '';
ALTER TABLE submissions ADD COLUMN selected TEXT NOT NULL DEFAULT '';
ALTER TABLE submissions ADD COLUMN unselected TEXT NOT NULL DEFAULT '';
ALTER TABLE submissions ADD COLUMN promotion_approved INTEGER NOT NULL DEFAULT 0;
CREATE TABLE audition_requests (
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    added TEXT NOT NULL DEFAULT (datetime('now')),
    PRIMARY KEY (audition_id, user_id)
);
CREATE TABLE plans (
    id INTEGER PRIMARY KEY,
    kind TEXT NOT NULL CHECK (kind IN ('subscription', 'onetime')),
    name TEXT NOT NULL,
    description TEXT NOT NULL DEFAULT '',
    amount INTEGER NOT NULL,
    currency TEXT NOT NULL,
    period TEXT NOT NULL,
    months INTEGER NOT NULL,
    text TEXT NOT NULL,
    sort_order INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE subscriptions (
    id INTEGER PRIMARY KEY,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    plan_id INTEGER NOT NULL REFERENCES plans(id),
    type TEXT NOT NULL,
    status TEXT NOT NULL DEFAULT 'pending' CHECK (status IN ('pending', 'active')),
    start_date TEXT NOT NULL DEFAULT '',
    end_date TEXT NOT NULL DEFAULT '',
    created TEXT NOT NULL DEFAULT (datetime('now'))
);

-- area auditions: the audition's reference script and terms (HTML), the profile fields (columns of
-- users) an upload to it needs; the filter's attributes ("range" ones have no values: age from the
-- audition's ages, the others from audition_ranges), the values each audition asks for, the ranges
-- it asks for (heights in inches, NULL for no bound) and its reference images and videos
ALTER TABLE auditions ADD COLUMN script TEXT NOT NULL DEFAULT '';
ALTER TABLE auditions ADD COLUMN terms TEXT NOT NULL DEFAULT '';
ALTER TABLE auditions ADD COLUMN needs TEXT NOT NULL DEFAULT '';
CREATE TABLE audition_attributes (
    id TEXT PRIMARY KEY,
    name TEXT NOT NULL,
    kind TEXT NOT NULL DEFAULT 'list',
    sort_order INTEGER NOT NULL
);
CREATE TABLE audition_values (
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    attribute_id TEXT NOT NULL REFERENCES audition_attributes(id),
    value TEXT NOT NULL,
    PRIMARY KEY (audition_id, attribute_id, value)
);
CREATE TABLE audition_ranges (
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    attribute_id TEXT NOT NULL REFERENCES audition_attributes(id),
    min_value INTEGER,
    max_value INTEGER,
    PRIMARY KEY (audition_id, attribute_id)
);
CREATE TABLE audition_references (
    id INTEGER PRIMARY KEY,
    audition_id INTEGER NOT NULL REFERENCES auditions(id),
    type TEXT NOT NULL,
    file TEXT NOT NULL
);

-- profile (issues 4 and 5): the values the profile's pickers list (kind: interest, ethnicity,
-- skill, artist_type, language, hair, eye, skin), the touchpoints each artist has answered, the
-- e-mail verification links sent, and the tips of the profile
CREATE TABLE profile_values (
    id INTEGER PRIMARY KEY,
    kind TEXT NOT NULL,
    name TEXT NOT NULL,
    UNIQUE (kind, name)
);
CREATE TABLE touchpoints (
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    touchpoint TEXT NOT NULL,
    PRIMARY KEY (user_id, touchpoint)
);
CREATE TABLE email_links (
    token TEXT PRIMARY KEY,
    user_id INTEGER NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    email TEXT NOT NULL
);
CREATE TABLE faqs (id INTEGER PRIMARY KEY, question TEXT NOT NULL, answer TEXT NOT NULL);

-- area upload (issue 8): whether the artist asked for their introduction video to be promoted
ALTER TABLE videos ADD COLUMN promote INTEGER NOT NULL DEFAULT 0;
