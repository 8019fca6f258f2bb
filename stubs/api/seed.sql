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
