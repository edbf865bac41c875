-- Seed of a stand-in jPALIO instance: a table per pool (columns named as its attributes and references) and a small site.
create sequence "ids" start with 1000;
create table "settings"("defaultPage" bigint);
insert into "settings" values (40);
create table "connectors"("name" varchar primary key, "class" varchar);
insert into "connectors" values ('palio', 'palio.connectors.H2Connector');

create table "types"("id" bigint primary key, "code" varchar, "name" varchar, "parent" bigint);
insert into "types" values (1, 'site', 'Web site', null), (2, 'layout', 'Layout', 1), (3, 'news', 'News', 1),
  (4, 'admin', 'Administration', null), (5, 'reports', 'Reports', 4);
create table "object-types"("id" bigint primary key, "name" varchar);
insert into "object-types" values (1, 'jPALIO classic'), (11, 'jPALIO static'), (101, 'Groovy');

create table "object tags"("id" bigint primary key, "content" varchar);
insert into "object tags" values
  (20, '<html>
<head>
  <title>$global.get("site.title")</title>
  <link rel="stylesheet" href="$media.url("site.css")">
</head>
<body>
<div id="top"><img src="$media.url("site.logo")"> $*22</div>
'),
  (21, '<div id="footer">$global.get("site.footer")</div>
</body>
</html>
'),
  (22, '<ul class="menu">
  <li><a href="$page.url("site.index")">Home</a></li>
  <li><a href="$page.url("site.news")">News</a></li>
</ul>
'),
  (23, '<h1>$global.get("site.title")</h1>
<p>Welcome to our site.</p>
$*24
$*21
'),
  (24, '<h2>Latest news</h2>
$if($user.isLogged(), {
  <p>Hello, $user.getLogin()!</p>
})
$*25
'),
  (25, '<ul>
$for(news, $sql.read("palio", "select title from news order by created desc"), {
  <li>$html.escape($news[0])</li>
})
</ul>
$if($global.get("news.more"), {$*24})
'),
  (26, '<h1>News</h1>
$*25
$*21
'),
  (27, 'def count = sql.firstRow("select count(*) c from \"objects\"").c
println "<p>Objects: ${count}</p>"
'),
  (28, 'sql.execute("delete from \"designer-history\" where \"operationDate\" < dateadd(month, -6, now())")
');
create table "objects"("id" bigint primary key, "code" varchar, "name" varchar, "description" varchar,
  "compression" boolean default false, "compatible" boolean default true, "created" timestamp default current_timestamp,
  "lastUpdated" timestamp default current_timestamp, "object-type" bigint, "type" bigint, "tag" bigint);
insert into "objects"("id", "code", "name", "description", "object-type", "type", "tag") values
  (20, 'site.layout.header', 'Page header', 'Opens every page', 1, 2, 20),
  (21, 'site.layout.footer', 'Page footer', 'Closes every page', 1, 2, 21),
  (22, 'site.layout.menu', 'Menu', null, 11, 2, 22),
  (23, 'site.index', 'Home page', null, 1, 1, 23),
  (24, 'site.news.latest', 'Latest news', null, 1, 3, 24),
  (25, 'site.news.list', 'News list', 'Reads the news table', 1, 3, 25),
  (26, 'site.news.page', 'News page', null, 1, 3, 26),
  (27, 'admin.reports.stats', 'Statistics', 'Counts the objects', 101, 5, 27),
  (28, 'admin.reports.cleanup', 'History cleanup', null, 101, 5, 28);

create table "media"("id" bigint primary key, "code" varchar, "name" varchar, "description" varchar);
insert into "media" values (80, 'site.logo', 'Logo', 'The logo in the header'), (81, 'site.css', 'Style sheet', null);
create table "media contents"("id" bigint primary key, "content" varbinary);
insert into "media contents" values (80, X'47494638396101000100000000003b'), (81, X'626f6479207b20666f6e742d66616d696c793a2073616e732d7365726966207d');
create table "mime types"("id" bigint primary key, "name" varchar, "value" varchar);
insert into "mime types" values (1, 'HTML', 'text/html'), (2, 'CSS', 'text/css'), (3, 'Text', 'text/plain'), (4, 'JSON', 'application/json');

create table "pages"("id" bigint primary key, "code" varchar, "name" varchar, "mimeType" bigint, "header" bigint, "body" bigint,
  "type" bigint, "protected" boolean default false, "noChecksum" boolean default false, "binary" boolean default false,
  "noRefresh" boolean default false, "langCategoryCode" boolean default false, "created" timestamp default current_timestamp,
  "lastUpdated" timestamp default current_timestamp);
insert into "pages"("id", "code", "name", "mimeType", "header", "body", "type", "protected") values
  (40, 'site.index', 'Home', 1, 20, 23, 1, false), (41, 'site.news', 'News', 1, 20, 26, 3, false),
  (42, 'admin.stats', 'Statistics', 1, 20, 27, 5, true);
create table "privs"("id" bigint primary key, "code" varchar, "name" varchar, "description" varchar, "type" bigint);
insert into "privs" values (50, 'site.news.edit', 'Edit news', 'Adds and changes news', 3),
  (51, 'admin.stats.view', 'View statistics', null, 5), (52, 'admin.all', 'Administration', 'Everything', 4);
create table "roles"("id" bigint primary key, "name" varchar, "description" varchar);
insert into "roles" values (60, 'editor', 'News editors'), (61, 'admin', 'Administrators');
create table "pages privs"("page" bigint references "pages" on delete cascade,
  "priv" bigint references "privs" on delete cascade, primary key("page", "priv"));
insert into "pages privs" values (41, 50), (42, 51), (42, 52);
create table "privs roles"("priv" bigint references "privs" on delete cascade,
  "role" bigint references "roles" on delete cascade, primary key("priv", "role"));
insert into "privs roles" values (50, 60), (50, 61), (51, 61), (52, 61);

create table "globals"("id" varchar primary key, "value" varchar, "default_value" varchar, "description" varchar);
insert into "globals" values ('site.title', 'Demo site', 'jPALIO site', 'The title of every page'),
  ('site.footer', '(c) Demo', null, 'The footer text'), ('news.count', '10', '5', 'News on the home page'),
  ('news.more', 'true', 'false', 'Whether the list links the latest news'), ('mail.from', 'noreply@localhost', null, null);

create table "task-groups"("id" bigint primary key, "name" varchar);
insert into "task-groups" values (70, 'Maintenance');
create table "tasks"("id" bigint primary key, "name" varchar, "object" bigint, "group" bigint);
insert into "tasks" values (71, 'Daily statistics', 27, 70), (72, 'Weekly history cleanup', 28, 70);
create table "patches"("id" bigint primary key, "name" varchar);
insert into "patches" values (90, 'Initial import');

create table "designer-users"("id" bigint primary key, "login" varchar unique, "firstName" varchar, "lastName" varchar,
  "password" varchar, "admin" boolean);
-- each password is the login, salted and hashed (PBKDF2 with HMAC-SHA256, 600000 rounds): "salt:hash" in Base64
insert into "designer-users" values (1, 'admin', 'Anna', 'Nowak', 'X8/Fn6CMokjRmupVtyXd5Q==:s7gySllq02sKdxDx04zNJRUlpaXo6psDc/Em3oC9fCo=', true),
  (2, 'designer', 'Jan', 'Kowalski', 'pF01hUi6vxJG5zoiJHyLxg==:qkczrR7RXp3n1fPBMeqlVk0maUdZkXFvgxd/8bKTz8s=', false),
  (3, 'viewer', 'Ewa', 'Lis', 'WVO82KCz0EOeRIEzCn0lJw==:YsMglDD4I31ys+0WnHcc+o2f+UrL7KjSX/QEPcMiPy4=', false);
create table "designer-roles"("id" bigint primary key, "systemId" varchar, "user" bigint, unique("systemId", "user"));
insert into "designer-roles" values (100, 'designer', 2), (101, 'task-manager', 2), (102, 'versioner', 2),
  (103, 'designer-readonly', 3), (104, 'versioner-readonly', 3);
create table "designer-history"("id" bigint primary key, "operationDate" timestamp, "operationType" int,
  "objectPool" varchar, "objectID" varchar, "patch" bigint, "user" bigint);
insert into "designer-history" values (110, timestamp '2024-05-02 10:15:00', 1, 'objects', '23', 90, 1),
  (111, timestamp '2024-05-02 10:16:00', 1, 'pages', '40', 90, 1),
  (112, timestamp '2024-05-06 14:02:00', 2, 'globals', 'site.title', null, 2);

create table "versions"("id" bigint primary key, "name" varchar, "description" varchar,
  "create-date" timestamp default current_timestamp, "parent" bigint);
insert into "versions" values (120, '1.0', 'First release', timestamp '2024-05-03 09:00:00', null),
  (121, '1.1', 'News section', timestamp '2024-06-10 09:00:00', 120);
create table "files"("id" bigint primary key, "create-date" timestamp, "version" bigint, "diff-version" bigint);
insert into "files" values (130, timestamp '2024-05-03 09:05:00', 120, null), (131, timestamp '2024-06-10 09:05:00', 121, 120);

create table "schemas"("id" bigint primary key, "code" varchar, "version" varchar, "content" varchar);
insert into "schemas" values (140, 'site', '1.0', '<database>
  <table name="news">
    <column name="id" type="bigint" key="true"/>
    <column name="title" type="varchar" size="100" nullable="false"/>
    <column name="author" type="varchar" size="50"/>
    <column name="created" type="timestamp"/>
  </table>
</database>'),
  (141, 'site', '1.1', '<database>
  <table name="news">
    <column name="id" type="bigint" key="true"/>
    <column name="title" type="varchar" size="200" nullable="false"/>
    <column name="body" type="text"/>
    <column name="created" type="timestamp"/>
  </table>
  <table name="comments">
    <column name="id" type="bigint" key="true"/>
    <column name="news" type="bigint" nullable="false"/>
    <column name="content" type="varchar" size="1000"/>
    <column name="rating" type="decimal" size="3" scale="1"/>
  </table>
</database>');

create table "file contents"("id" bigint primary key, "content" varbinary);

-- The versions published to this instance by its source system (their files' contents are made when the instance is).
create schema "source";
create table "source"."versions"("id" bigint primary key, "name" varchar, "description" varchar, "create-date" timestamp,
  "parent" bigint);
insert into "source"."versions" values (200, '2.0', 'Published by the source system', timestamp '2024-07-01 12:00:00', null);
create table "source"."files"("id" bigint primary key, "create-date" timestamp, "version" bigint, "diff-version" bigint);
insert into "source"."files" values (210, timestamp '2024-07-01 12:05:00', 200, null);
create table "source"."file contents"("id" bigint primary key, "content" varbinary);
