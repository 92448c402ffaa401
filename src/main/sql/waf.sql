-- Makes the bundled database: sqlite3 src/main/assets/waf < src/main/sql/waf.sql
CREATE TABLE category(c_id INTEGER PRIMARY KEY, c_name TEXT, start_color TEXT, end_color TEXT);
CREATE TABLE categorydetails(c_id INTEGER, sc_id INTEGER);
CREATE TABLE pageinfo(pg_id INTEGER PRIMARY KEY, pg_title TEXT);
CREATE TABLE messagedetail(msg_id INTEGER, pg_id INTEGER);
CREATE TABLE message(msg_id INTEGER PRIMARY KEY, msg TEXT, favorite INTEGER DEFAULT 0);

INSERT INTO category VALUES (1, 'Love', '#E91E63', '#880E4F'), (2, 'Friendship', '#2196F3', '#0D47A1'),
  (3, 'Birthday', '#FF9800', '#E65100');
INSERT INTO pageinfo VALUES (1, 'Sweet Love'), (2, 'Missing You'), (3, 'Best Friends');
INSERT INTO categorydetails VALUES (1, 1), (1, 2), (2, 3);
INSERT INTO message VALUES
  (1, 'You are the <b>reason</b> I smile every day.', 0),
  (2, 'Every love story is beautiful, but <i>ours</i> is my favourite.', 0),
  (3, 'Home is wherever I am with you.', 0),
  (4, 'A friend is someone who knows all about you and still loves you.', 0),
  (5, '<b>Friends</b> are the family we choose.', 0);
INSERT INTO messagedetail VALUES (1, 1), (2, 1), (3, 1), (4, 3), (5, 3);
PRAGMA user_version = 1;
