#!/usr/bin/env python3
"""Stand-in for the Opal card website (www.opal.com.au), which cannot be reached here.

Serves HTTPS on 127.0.0.1:443 the pages the app reads, computed from an accounts data file
(stubs/accounts.json) and the request: the home page with its login form, the login answer,
and, for a signed-in session only, the card overview, card details, trip pages and the account
enquiry page. The data file is read again on every request, so edits take effect at once.

usage: opal_site.py DATA_FILE CERT_PEM KEY_PEM [PORT]
"""
import html
import json
import re
import secrets
import ssl
import sys
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA_FILE = sys.argv[1]
SESSIONS = {}  # session id -> {"token": form token, "user": signed-in user name or None}


def load():
    with open(DATA_FILE) as f:
        return json.load(f)


def money(value):
    return Decimal(value.replace('$', ''))


def page(body):
    return '<html><head><title>Opal</title></head><body>%s</body></html>' % body


class Handler(BaseHTTPRequestHandler):

    def session(self):
        cookies = ' '.join(self.headers.get_all('Cookie') or [])
        for sid in re.findall(r'JSESSIONID=(\w+)', cookies):
            if sid in SESSIONS:
                return SESSIONS[sid]
        return None

    def account(self, data):
        s = self.session()
        for acc in data['accounts']:
            if s and acc['username'] == s['user']:
                return acc
        return None

    def reply(self, status, body, ctype='text/html', cookie=None):
        raw = body.encode()
        self.send_response(status)
        self.send_header('Content-Type', ctype + '; charset=utf-8')
        self.send_header('Content-Length', str(len(raw)))
        if cookie:
            self.send_header('Set-Cookie', cookie)
        self.end_headers()
        self.wfile.write(raw)

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        data = load()
        if url.path in ('', '/'):
            # the home page starts a new anonymous session, whose token the login form carries
            sid, token = secrets.token_hex(16), secrets.token_hex(8)
            SESSIONS[sid] = {'token': token, 'user': None}
            form = ('<form id="homepageRegisteredLogin" method="post" '
                    'action="/login/registeredUserUsernameAndPasswordLogin">'
                    '<input type="hidden" name="CSRFToken" value="%s">'
                    '<input type="text" name="h_username" value="">'
                    '<input type="password" name="h_password" value="">'
                    '<input type="submit" name="login" value="Log in"></form>' % token)
            return self.reply(200, page(form), cookie='JSESSIONID=%s; Path=/' % sid)
        if not url.path.startswith('/registered/'):
            return self.reply(404, page('Not found'))
        acc = self.account(data)
        if acc is None:
            return self.reply(403, page('Please log in'))
        cards = acc['cards']
        try:
            index = int(query.get('cardIndex', ['0'])[0])
            card = cards[index]
        except (ValueError, IndexError):
            return self.reply(404, page('No such card'))
        if url.path.rstrip('/') == '/registered/index':
            return self.reply(200, page(self.overview(cards, card)))
        if url.path == '/registered/opal-card-transactions/opal-card-activities-list':
            number = int(query.get('pageIndex', ['1'])[0])
            return self.reply(200, page(self.trips(card, number, data['page_size'])))
        if url.path.rstrip('/') == '/registered/account-enquiries':
            details = ''.join('<dt>%s</dt><dd>%s</dd>' % (label, html.escape(acc[key])) for label, key in
                              (('Name', 'name'), ('Address', 'address'), ('Email Address', 'email'),
                               ('Mobile', 'mobile')))
            return self.reply(200, page('<form id="accountEnquiriesForm"><dl>%s</dl></form>' % details))
        return self.reply(404, page('Not found'))

    def overview(self, cards, card):
        rows = ''.join('<tr><td><input type="radio" name="cardIndex" value="%d"></td><td>%s</td>'
                       '<td>Active</td></tr>' % (i, html.escape(c['name'])) for i, c in enumerate(cards))
        details = ('<table><tr><td>Opal card number</td><td>%s</td></tr>'
                   '<tr><td>Current balance</td><td>%s</td></tr></table>' % (card['number'], card['balance']))
        return ('<form id="cardForm"><table>%s</table></form><div id="card-details">%s</div>'
                % (rows, details))

    def trips(self, card, number, size):
        all_trips = card['trips']
        first = (number - 1) * size
        rows = []
        for n, t in enumerate(all_trips[first:first + size], start=first):
            amount = money(t['fare']) - money(t['discount'])
            rows.append('<tr><td>%d</td><td>%s %s %s</td><td><img alt="%s"></td>'
                        '<td class="hyphenate">%s</td><td class="right nowrap">%s</td>'
                        '<td class="right nowrap">%s</td><td class="right nowrap">$%s</td></tr>'
                        % (len(all_trips) - n, t['day'], t['date'], t['time'], t['mode'],
                           html.escape(t['journey']), t['fare'], t['discount'], amount))
        return ('<div id="transaction-data"><span>Opal card name: %s</span><table>%s</table></div>'
                % (html.escape(card['name']), ''.join(rows)))

    def do_POST(self):
        url = urlsplit(self.path)
        length = int(self.headers.get('Content-Length', 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        if url.path != '/login/registeredUserUsernameAndPasswordLogin':
            return self.reply(404, page('Not found'))
        s = self.session()
        acc = next((a for a in load()['accounts'] if a['username'] == form.get('h_username')), None)
        ok = (s is not None and form.get('CSRFToken') == s['token'] and acc is not None
              and acc['password'] == form.get('h_password'))
        if ok:
            s['user'] = acc['username']
            answer = {'validationFailure': False, 'errorMessage': None,
                      'redirectUrl': '/registered/index', 'validationErrors': []}
        else:
            answer = {'validationFailure': True,
                      'errorMessage': 'This username or password does not match our records',
                      'redirectUrl': None, 'validationErrors': ['h_password']}
        self.reply(200, json.dumps(answer, separators=(',', ':')), ctype='application/json')

    def log_message(self, fmt, *args):
        sys.stderr.write('opal_site: %s\n' % (fmt % args))


def main():
    port = int(sys.argv[4]) if len(sys.argv) > 4 else 443
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[2], sys.argv[3])
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print('opal_site: serving https://www.opal.com.au on 127.0.0.1:%d' % port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
