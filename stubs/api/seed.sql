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
