-- Seed data of the API stand-in.

INSERT INTO countries (id, name, phone_code) VALUES
    (1, 'India', '+91'), (2, 'United States', '+1'), (3, 'United Kingdom', '+44');
INSERT INTO states (id, country_id, name) VALUES
    (1, 1, 'Maharashtra'), (2, 1, 'Karnataka'), (3, 2, 'California'), (4, 2, 'New York'), (5, 3, 'England');
INSERT INTO cities (id, state_id, name) VALUES
    (1, 1, 'Mumbai'), (2, 1, 'Pune'), (3, 2, 'Bengaluru'), (4, 3, 'Los Angeles'), (5, 4, 'New York City'), (6, 5, 'London');

INSERT INTO users (id, name, email, country_code, mobile, dob, gender, country_id, state_id, city_id, skills, artist_type, height, weight, avatar, views, elite, created_at) VALUES
    (1, 'Asha Rao', 'asha@example.com', '+91', '9800000001', '1995-04-12', 'Female', '1', '1', '1', 'Acting,Dancing', 'Actor', '5.4', '55', 'artist1.png', 40, 1, '2026-01-05 10:00:00'),
    (2, 'Vikram Sen', 'vikram@example.com', '+91', '9800000002', '1990-09-30', 'Male', '1', '2', '3', 'Singing', 'Singer', '5.10', '72', 'artist2.png', 25, 0, '2026-02-11 10:00:00'),
    (3, 'Maya Cole', 'maya@example.com', '+1', '5550000003', '1998-01-20', 'Female', '2', '3', '4', 'Modelling,Acting', 'Model', '5.8', '58', '', 12, 0, '2026-03-02 10:00:00');

INSERT INTO artist_likes (artist_id, user_id) VALUES (1, 2), (1, 3), (2, 1);
INSERT INTO artist_ratings (artist_id, user_id, rating) VALUES (1, 2, 9.0), (1, 3, 8.0), (2, 1, 7.0);

INSERT INTO report_categories (id, name, image) VALUES
    (1, 'Acting', 'competition_acting.png'), (2, 'Singing', 'competition_singing.png'), (3, 'Dancing', 'competition_dancing.png');

-- sign-up (issue 3)
UPDATE countries SET sortname = 'IN' WHERE id = 1;
UPDATE countries SET sortname = 'US' WHERE id = 2;
UPDATE countries SET sortname = 'GB' WHERE id = 3;

-- gallery: more artists, so that the gallery pages (ten a page), with types, heights (feet.inches),
-- photos and experiences
INSERT INTO users (id, name, email, country_code, mobile, dob, gender, country_id, state_id, city_id, skills, artist_type, height, weight, chest, bust, hair_color, eye_color, skin_color, avatar, views, elite, created_at) VALUES
    (4, 'Rohan Mehta', 'rohan@example.com', '+91', '9800000004', '1993-06-02', 'Male', '1', '1', '1', 'Acting', 'Actor,Model', '5.10', '70', '40', '', 'Black', 'Brown', 'Wheatish', 'artist3.png', 120, 1, '2026-03-10 10:00:00'),
    (5, 'Priya Nair', 'priya@example.com', '+91', '9800000005', '1999-11-15', 'Female', '1', '2', '3', 'Dancing', 'Dancer', '5.1', '50', '', '34', 'Black', 'Black', 'Fair', 'artist4.png', 90, 0, '2026-03-12 10:00:00'),
    (6, 'Kabir Khan', 'kabir@example.com', '+91', '9800000006', '1988-02-20', 'Male', '1', '1', '2', 'Acting', 'Actor', '6.0', '78', '42', '', 'Brown', 'Brown', 'Wheatish', 'artist5.png', 300, 1, '2026-03-14 10:00:00'),
    (7, 'Sara Thomas', 'sara@example.com', '+1', '5550000007', '1997-08-08', 'Female', '2', '3', '4', 'Singing', 'Singer', '5.5', '54', '', '33', 'Blonde', 'Blue', 'Fair', '', 15, 0, '2026-03-16 10:00:00'),
    (8, 'Dev Patel', 'dev@example.com', '+1', '5550000008', '1994-04-01', 'Male', '2', '4', '5', 'Acting', 'Actor', '5.8', '68', '39', '', 'Black', 'Brown', 'Brown', 'artist3.png', 60, 0, '2026-03-18 10:00:00'),
    (9, 'Nina Brooks', 'nina@example.com', '+44', '70000009', '1996-12-24', 'Female', '3', '5', '6', 'Modelling,Acting', 'Model,Actor', '5.9', '56', '', '34', 'Brown', 'Green', 'Fair', 'artist4.png', 210, 0, '2026-03-20 10:00:00'),
    (10, 'Arjun Das', 'arjun@example.com', '+91', '9800000010', '1991-07-19', 'Male', '1', '1', '1', 'Singing', 'Singer', '5.7', '65', '38', '', 'Black', 'Black', 'Brown', 'artist5.png', 45, 0, '2026-03-22 10:00:00'),
    (11, 'Leela Iyer', 'leela@example.com', '+91', '9800000011', '2000-01-30', 'Female', '1', '2', '3', 'Acting', 'Actor', '5.3', '52', '', '32', 'Black', 'Brown', 'Wheatish', 'artist4.png', 75, 0, '2026-03-24 10:00:00'),
    (12, 'Tom Harris', 'tom@example.com', '+1', '5550000012', '1992-05-05', 'Male', '2', '3', '4', 'Dancing', 'Dancer', '5.11', '72', '41', '', 'Brown', 'Blue', 'Fair', 'artist3.png', 33, 0, '2026-03-26 10:00:00'),
    (13, 'Meera Joshi', 'meera@example.com', '+91', '9800000013', '1995-09-09', 'Female', '1', '1', '2', 'Acting,Singing', 'Actor,Singer', '5.4', '53', '', '33', 'Black', 'Brown', 'Wheatish', '', 150, 0, '2026-03-28 10:00:00'),
    (14, 'Omar Said', 'omar@example.com', '+44', '70000014', '1990-10-10', 'Male', '3', '5', '6', 'Modelling', 'Model', '6.2', '80', '43', '', 'Black', 'Brown', 'Brown', 'artist5.png', 180, 1, '2026-03-30 10:00:00'),
    (15, 'Zoya Ali', 'zoya@example.com', '+1', '5550000015', '2001-03-03', 'Female', '2', '4', '5', 'Dancing', 'Dancer', '5.2', '48', '', '31', 'Black', 'Black', 'Fair', 'artist4.png', 20, 0, '2026-04-01 10:00:00');

INSERT INTO artist_ratings (artist_id, user_id, rating) VALUES (15, 2, 8.5), (9, 3, 7.5), (4, 2, 6.0);
INSERT INTO photos (user_id, slot, file) VALUES (15, 1, 'photo1.png'), (15, 2, 'photo2.png'), (15, 4, 'photo3.png');
INSERT INTO experience_kinds (id, name) VALUES (1, 'Theatre'), (2, 'Film'), (3, 'Television'), (4, 'Advertising'), (5, 'Music video');
INSERT INTO experiences (user_id, experience, description) VALUES
    (15, 'Theatre', 'Eight years with a repertory company'), (15, 'Film', 'Two feature films in supporting roles');

-- area watch: the tabs of Watch & Rate (parent category 4; the first tab stands for all) and 13 videos
INSERT INTO watch_categories (id, catid, name, sort_order) VALUES
    (1, 4, 'All', 0), (2, 4, 'Acting', 1), (3, 4, 'Singing', 2), (4, 4, 'Dancing', 3), (5, 1, 'Headshots', 1);
INSERT INTO watch_videos (id, audition_name, artist_id, production, url, category, sort_order, views, description, date) VALUES
    (1, 'Monologue: The Letter', 1, 'Rao Films', 'https://www.youtube.com/watch?v=wr01letter0', 2, 1, 120, 'A one-take monologue from a period drama.', '2026-01-10'),
    (2, 'Street Play Scene', 2, 'Open Stage', 'https://www.youtube.com/watch?v=wr02street0', 2, 2, 45, 'An outdoor scene with a live crowd.', '2026-01-12'),
    (3, 'Courtroom Drama', 3, 'Cole Studio', 'https://www.youtube.com/watch?v=wr03court00', 2, 3, 300, 'Closing argument for the defence.', '2026-01-15'),
    (4, 'Comedy Sketch', 1, 'Rao Films', 'https://www.youtube.com/watch?v=wr04comedy0', 2, 4, 80, 'Two characters and a broken lift.', '2026-01-20'),
    (5, 'Silent Film Tribute', 2, 'Open Stage', 'https://www.youtube.com/watch?v=wr05silent0', 2, 5, 0, 'Mime in black and white.', '2026-01-25'),
    (6, 'Village Folk Song', 2, 'Sen Music', 'https://www.youtube.com/watch?v=wr06folk000', 3, 6, 210, 'A harvest song with a drum.', '2026-02-01'),
    (7, 'Evening Raga', 2, 'Sen Music', 'https://www.youtube.com/watch?v=wr07raga000', 3, 7, 150, 'Unaccompanied classical vocals.', '2026-02-03'),
    (8, 'Pop Cover Medley', 3, 'Cole Studio', 'https://www.youtube.com/watch?v=wr08pop0000', 3, 8, 95, 'Three chart songs in one take.', '2026-02-05'),
    (9, 'Duet by the Sea', 1, 'Rao Films', 'https://www.youtube.com/watch?v=wr09duet000', 3, 9, 60, 'A duet recorded on the beach.', '2026-02-08'),
    (10, 'Kathak Solo', 1, 'Rao Films', 'https://www.youtube.com/watch?v=wr10kathak0', 4, 10, 400, 'Classical footwork and spins.', '2026-02-12'),
    (11, 'Hip Hop Freestyle', 3, 'Cole Studio', 'https://www.youtube.com/watch?v=wr11hiphop0', 4, 11, 30, 'Freestyle to a street beat.', '2026-02-15'),
    (12, 'Contemporary Piece', 3, 'Cole Studio', 'https://www.youtube.com/watch?v=wr12contem0', 4, 12, 75, 'Floor work to piano.', '2026-02-20'),
    (13, 'Tap Routine', 2, 'Open Stage', 'https://www.youtube.com/watch?v=wr13tap0000', 4, 13, 20, 'Tap shoes on a wooden stage.', '2026-02-25');
INSERT INTO watch_ratings (watch_id, user_id, rating) VALUES (1, 2, 9), (1, 3, 8), (3, 1, 6), (3, 2, 8), (6, 3, 10);

-- auditions: three production houses and twelve open auditions (ten a page in the lists), their
-- closing dates weeks after the day the stand-in starts
INSERT INTO auditioners (id, name, categories, website, city_id, logo, ceo, founded_year, about) VALUES
    (1, 'Rao Films', 'Film,Web series', 'https://raofilms.example', 1, 'auditioner1.png', 'Anil Rao', '2004', '<p>Feature films and web series.</p>'),
    (2, 'Open Stage', 'Theatre,Music', 'https://openstage.example', 3, 'auditioner2.png', 'Lata Menon', '1998', '<p>Touring theatre and music.</p>'),
    (3, 'Cole Studio', 'Advertising,Television', 'https://colestudio.example', 4, 'auditioner3.png', 'Ben Cole', '2011', '<p>Commercials and television.</p>');
INSERT INTO auditions (id, auditioner_id, job_title, looking_for, age_min, age_max, deadline_date, sort_order, script_logo, description, remarks, created_at) VALUES
    (1, 1, 'Lead actor for a feature film', 'Male, 25-35, fluent Hindi', 25, 35, date('now', '+27 days'), 1, 'audition1.png', '<p>Lead actor for a feature film: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-39 days')),
    (2, 2, 'Dancer for a music video', 'Female dancers, any style', 18, 30, date('now', '+34 days'), 2, 'audition2.png', '<p>Dancer for a music video: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-38 days')),
    (3, 3, 'Voice for an animated series', 'Warm, expressive voices', 20, 50, date('now', '+41 days'), 3, 'audition3.png', '<p>Voice for an animated series: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-37 days')),
    (4, 1, 'Model for a clothing catalogue', 'Models, 5.6 and taller', 18, 28, date('now', '+48 days'), 4, 'audition1.png', '<p>Model for a clothing catalogue: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-36 days')),
    (5, 2, 'Singer for a jingle', 'Bright pop voice', 18, 40, date('now', '+55 days'), 5, 'audition2.png', '<p>Singer for a jingle: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-35 days')),
    (6, 3, 'Supporting role in a web series', 'Comic timing a must', 22, 45, date('now', '+62 days'), 6, 'audition3.png', '<p>Supporting role in a web series: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-34 days')),
    (7, 1, 'Theatre ensemble', 'Stage actors for a touring play', 20, 60, date('now', '+69 days'), 7, 'audition1.png', '<p>Theatre ensemble: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-33 days')),
    (8, 2, 'Child artist for an ad', 'Children with a parent present', 6, 12, date('now', '+76 days'), 8, 'audition2.png', '<p>Child artist for an ad: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-32 days')),
    (9, 3, 'News anchor screen test', 'Clear diction, camera-ready', 24, 40, date('now', '+83 days'), 9, 'audition3.png', '<p>News anchor screen test: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-31 days')),
    (10, 1, 'Stunt double', 'Athletic build, martial arts', 21, 35, date('now', '+90 days'), 10, 'audition1.png', '<p>Stunt double: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-30 days')),
    (11, 2, 'Folk singer for a documentary', 'Traditional songs', 25, 70, date('now', '+97 days'), 11, 'audition2.png', '<p>Folk singer for a documentary: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-29 days')),
    (12, 3, 'Host for a travel show', 'Outgoing presenters', 23, 40, date('now', '+104 days'), 12, 'audition3.png', '<p>Host for a travel show: auditions open to all registered artists.</p>', 'Shortlisted artists will be called.', datetime('now', '-28 days'));

-- area dashboard (issue 6): user 1's two submissions (one shortlisted, with a reminder to send,
-- and its promotion approved; one just sent, its promotion awaiting approval), two bookmarks and
-- one request from an auditioner; the plans (subscription type '3' renews, one-time type '1')
INSERT INTO submissions (id, user_id, audition_id, video, comment, promote, status, reupload, response, added, reviewed, shortlisted, promotion_approved) VALUES
    (1, 1, 1, 'submission1.mp4', 'My take on the opening scene', 1, '2', '1', 'Shortlisted: a screen test follows.', datetime('now', '-20 days'), date('now', '-15 days'), date('now', '-10 days'), 1),
    (2, 1, 5, 'submission2.mp4', 'The jingle in two keys', 1, '0', '0', '', datetime('now', '-2 days'), '', '', 0);
INSERT INTO bookmarks (user_id, audition_id) VALUES (1, 2), (1, 3);
INSERT INTO audition_requests (audition_id, user_id, added) VALUES (4, 1, datetime('now', '-3 days'));
INSERT INTO plans (id, kind, name, description, amount, currency, period, months, text, sort_order) VALUES
    (1, 'subscription', 'Elite monthly', 'Elite Club membership, renewed every month', 49900, 'INR', 'Monthly', 1, '1 Month', 1),
    (2, 'subscription', 'Elite yearly', 'Elite Club membership, renewed every year', 499900, 'INR', 'Yearly', 12, '12 Months', 2),
    (3, 'onetime', 'Elite 3 months', 'Elite Club membership for three months, paid once', 149900, 'INR', 'Quarterly', 3, '3 Months', 1),
    (4, 'onetime', 'Elite 1 year', 'Elite Club membership for a year, paid once', 499900, 'INR', 'Yearly', 12, '12 Months', 2);

-- area auditions: the production houses' social pages; an audition that closed three days ago (its
-- own id range, clear of the shared rows), bookmarked by user 3 as the dashboard lists it; the
-- filter's attributes, with the values and ranges each audition asks for; the profile fields some
-- auditions need; scripts, terms and reference images
UPDATE auditioners SET facebook_url = 'https://www.facebook.com/raofilms.example' WHERE id = 1;
UPDATE auditioners SET instagram_url = 'https://www.instagram.com/colestudio.example', twitter_url = 'https://twitter.com/colestudio_example' WHERE id = 3;
INSERT INTO auditions (id, auditioner_id, job_title, looking_for, age_min, age_max, deadline_date, sort_order, script_logo, description, remarks, created_at) VALUES
    (71, 3, 'Ad film for a festival', 'Families for a festive ad', 5, 70, date('now', '-3 days'), 71, 'audition3.png', '<p>Ad film for a festival: auditions closed.</p>', 'Shortlisted artists have been called.', datetime('now', '-60 days'));
INSERT INTO bookmarks (user_id, audition_id) VALUES (3, 71);
INSERT INTO audition_attributes (id, name, kind, sort_order) VALUES
    ('age', 'Age', 'range', 1), ('cat', 'Category', 'list', 2), ('type', 'Artist type', 'list', 3),
    ('shooting_location', 'Shooting location', 'list', 4), ('job_region', 'Region', 'list', 5),
    ('haircolor', 'Hair colour', 'list', 6), ('eyecolor', 'Eye colour', 'list', 7), ('skincolor', 'Skin colour', 'list', 8),
    ('height', 'Height', 'range', 9), ('weight', 'Weight', 'range', 10), ('chest', 'Chest', 'range', 11), ('bust', 'Bust', 'range', 12);
INSERT INTO audition_values (audition_id, attribute_id, value) VALUES
    (1, 'cat', 'Film'), (1, 'type', 'Actor'), (1, 'shooting_location', 'Mumbai'), (1, 'job_region', 'North India'),
    (2, 'cat', 'Music'), (2, 'type', 'Dancer'), (2, 'shooting_location', 'Bengaluru'), (2, 'job_region', 'South India'),
    (3, 'cat', 'Television'), (3, 'type', 'Voice artist'), (3, 'shooting_location', 'Los Angeles'), (3, 'job_region', 'International'),
    (4, 'cat', 'Advertising'), (4, 'type', 'Model'), (4, 'shooting_location', 'Mumbai'), (4, 'job_region', 'North India'),
    (4, 'haircolor', 'Black'), (4, 'haircolor', 'Brown'), (4, 'eyecolor', 'Brown'), (4, 'skincolor', 'Fair'), (4, 'skincolor', 'Wheatish'),
    (5, 'cat', 'Advertising'), (5, 'type', 'Singer'), (5, 'shooting_location', 'Bengaluru'), (5, 'job_region', 'South India'),
    (6, 'cat', 'Web series'), (6, 'type', 'Actor'), (6, 'shooting_location', 'Los Angeles'), (6, 'job_region', 'International'),
    (7, 'cat', 'Theatre'), (7, 'type', 'Actor'), (7, 'shooting_location', 'Mumbai'), (7, 'job_region', 'North India'),
    (8, 'cat', 'Advertising'), (8, 'type', 'Actor'), (8, 'shooting_location', 'Bengaluru'), (8, 'job_region', 'South India'),
    (9, 'cat', 'Television'), (9, 'type', 'Anchor'), (9, 'shooting_location', 'London'), (9, 'job_region', 'International'),
    (10, 'cat', 'Film'), (10, 'type', 'Actor'), (10, 'shooting_location', 'Mumbai'), (10, 'job_region', 'North India'), (10, 'eyecolor', 'Black'),
    (11, 'cat', 'Film'), (11, 'type', 'Singer'), (11, 'shooting_location', 'Bengaluru'), (11, 'job_region', 'South India'),
    (12, 'cat', 'Television'), (12, 'type', 'Anchor'), (12, 'shooting_location', 'London'), (12, 'job_region', 'International'),
    (71, 'cat', 'Advertising'), (71, 'type', 'Actor'), (71, 'shooting_location', 'London'), (71, 'job_region', 'International');
INSERT INTO audition_ranges (audition_id, attribute_id, min_value, max_value) VALUES
    (2, 'weight', 40, 60), (4, 'height', 66, NULL), (4, 'weight', 45, 65), (4, 'bust', 30, 36),
    (8, 'height', NULL, 60), (10, 'height', 68, 76), (10, 'weight', 65, 90), (10, 'chest', 38, 46);
UPDATE auditions SET needs = 'height,weight' WHERE id IN (2, 8);
UPDATE auditions SET needs = 'height,weight,hair_color,eye_color' WHERE id = 4;
UPDATE auditions SET needs = 'height,weight,chest' WHERE id = 10;
UPDATE auditions SET script = CASE id
    WHEN 1 THEN '<p><b>Scene 12, the station.</b> ARJUN: "I waited for you every night, and every night the last train left without you."</p>'
    WHEN 2 THEN '<p>Dance eight counts of your own choreography to the first chorus of any upbeat song.</p>'
    WHEN 3 THEN '<p>PIP (excited): "Look, a door in the tree! Do you think it opens, or is it only pretending?"</p>'
    WHEN 4 THEN '<p>Walk towards the camera, turn, hold for three seconds and walk back.</p>'
    WHEN 5 THEN '<p>"Fresh every morning, bright all day: Sunny Juice, the sunny way!"</p>'
    WHEN 6 THEN '<p>RAVI: "I did not lose the keys. The keys, very clearly, lost me."</p>'
    WHEN 7 THEN '<p>Any monologue of one to two minutes from a published play.</p>'
    WHEN 8 THEN '<p>"Mum, can we have the blue one? Please, please, please?"</p>'
    WHEN 9 THEN '<p>Read the evening headlines: "Heavy rain is expected across the coast tonight."</p>'
    WHEN 10 THEN '<p>Show a forward roll, a fall and a fight sequence of ten seconds.</p>'
    WHEN 11 THEN '<p>Sing one traditional song of your region, unaccompanied.</p>'
    WHEN 12 THEN '<p>Introduce your favourite street market in under a minute.</p>'
    WHEN 71 THEN '<p>"The lamps are lit, the sweets are ready: welcome home!"</p>' END;
UPDATE auditions SET terms = '<p>Upload one video of at most three minutes before ' || deadline_date || '.</p><p>'
    || (SELECT name FROM auditioners WHERE auditioners.id = auditions.auditioner_id)
    || ' may use the video only to select artists for this role.</p>';
INSERT INTO audition_references (audition_id, type, file) VALUES
    (1, 'image', 'audition1.png'), (1, 'image', 'photo1.png'), (2, 'image', 'audition2.png'),
    (3, 'image', 'audition3.png'), (3, 'image', 'photo2.png'), (4, 'image', 'photo3.png'), (10, 'image', 'audition1.png');

-- profile: the pickers' values (those the seeded artists have among them), the introduction video
-- of user 2, and the tips
INSERT INTO profile_values (kind, name) VALUES
    ('interest', 'Films'), ('interest', 'Television'), ('interest', 'Theatre'), ('interest', 'Web series'),
    ('interest', 'Advertising'), ('interest', 'Music videos'),
    ('ethnicity', 'African'), ('ethnicity', 'Caucasian'), ('ethnicity', 'East Asian'), ('ethnicity', 'Hispanic'),
    ('ethnicity', 'Middle Eastern'), ('ethnicity', 'South Asian'),
    ('skill', 'Acting'), ('skill', 'Dancing'), ('skill', 'Modelling'), ('skill', 'Singing'), ('skill', 'Voice over'),
    ('artist_type', 'Actor'), ('artist_type', 'Dancer'), ('artist_type', 'Model'), ('artist_type', 'Singer'),
    ('language', 'Bengali'), ('language', 'English'), ('language', 'French'), ('language', 'Hindi'),
    ('language', 'Kannada'), ('language', 'Marathi'), ('language', 'Spanish'), ('language', 'Tamil'),
    ('hair', 'Black'), ('hair', 'Blonde'), ('hair', 'Brown'), ('hair', 'Grey'), ('hair', 'Red'),
    ('eye', 'Black'), ('eye', 'Blue'), ('eye', 'Brown'), ('eye', 'Green'), ('eye', 'Grey'),
    ('skin', 'Brown'), ('skin', 'Dark'), ('skin', 'Fair'), ('skin', 'Wheatish');
INSERT INTO videos (user_id, file) VALUES (2, 'intro2.mp4');
INSERT INTO faqs (id, question, answer) VALUES
    (1, 'How do I make a good introduction video?', 'Film in daylight, facing the camera, and keep it <b>under two minutes</b>.'),
    (2, 'Which photos should I add?', 'A close-up of your face, a full-length photo and one in the look you audition for.'),
    (3, 'Who sees my profile?', 'Auditioners and other artists see your profile in the <i>Artist Gallery</i>.');
